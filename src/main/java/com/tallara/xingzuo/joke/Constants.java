/*
 * Singleton that supplies the values ContantAppInfor asks for: the app id, storage folder paths,
 * local page URLs and fixed setting keys. FragmentCap hands it to JsCallNative.
 */
package com.tallara.xingzuo.joke;

import android.annotation.SuppressLint;

import com.velrivex.xingzuo.GameApp;

public class Constants implements ContantAppInfor{
	private static final String AppId = "1008";
	private static final String H5VersionSave = "h5_version_save";
	public static final Constants constants=new Constants();
	@SuppressLint("SdCardPath")
	private final static String zipPath = "/data/data/"+GameApp.getInstance().getPackageName()+"/save_zip/";
	@SuppressLint("SdCardPath")
	public final static String documentPath = "/data/data/"+GameApp.getInstance().getPackageName()+"/save_document/";
	/**
	 * documentPath as a file URL. It is the base for local pages such as life.html here and
	 * menu.html in ContantUrl.
	 */
	public final static String COPYPATH_ROOT = "file://" + documentPath;
    private static final String ZIP_NAME = "war.zip";
    private static final String LIFE_PATH = COPYPATH_ROOT+"life.html";
	private static String dever = "2";
	private static final String UNIX = "unix";
	private static String OldSetting = "old_setting";
	/**
	 * The constructor is private, so the shared instance is reached only through getInstance or
	 * the constants field.
	 */
	private Constants(){};
	public static Constants getInstance() {
		return constants;
	}
	
	@Override
	public String getAppId() {
		return AppId;
	}

	@Override
	public String getH5VersionSave() {
		return H5VersionSave;
	}

	@Override
	public String getZIP_NAME() {
		return ZIP_NAME;
	}

	@Override
	@SuppressLint("SdCardPath")
	public String getZipPath() {
		return zipPath;
	}
	
	@Override
	@SuppressLint("SdCardPath")
	public String getDocumentPath() {
		return documentPath;
	}

	@Override
	public String getFindUrl() {
		
		return "";
	}

	@Override
	public String getMineUrl() {
		return LIFE_PATH;
	}
	
	@Override
	public String getUNIX() {
		return UNIX;
	}

	@Override
	public String getDever() {
		return dever;
	}

	@Override
	public String getOldSetting() {
		return OldSetting;
	}

	@Override
	public String getPackageName() {
		// Read from GameApp on every call rather than stored.
		return GameApp.getInstance().getPackageName();
	}

	@Override
	public String getOSType() {
		return "1";
	}
	
	@Override
	public String getEncodeVer() {
		return "1";
	}
}
