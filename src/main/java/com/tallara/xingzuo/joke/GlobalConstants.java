/*
 * Singleton that supplies global settings through GlobalConfConstants: the external-storage save
 * path, screenshot file path, hot-patch and config URLs, and the app-key name. FragmentCap hands
 * it to JsCallNative.
 */
package com.tallara.xingzuo.joke;

import android.os.Environment;

public class GlobalConstants implements GlobalConfConstants {
	
	public static GlobalConstants globalConstants = new GlobalConstants ();
	
	public static GlobalConstants getInstance(){
		return globalConstants;
	}
	
	/**
	 * Read from external storage once, at class load. The screenshot path appends
	 * "/Screenshot.png", so a root of /sdcard gives /sdcard/Screenshot.png.
	 */
	public 	static final String 	FILE_SAVEPATH = Environment.getExternalStorageDirectory().getAbsolutePath();
	
	public static String ScreenshotPathfile= FILE_SAVEPATH+"/Screenshot.png";
	
	public static final String HOT_PATCH_URL = "http://hotpatch.example/HotPatchServer/hotpatch/quary.do";
		
		
	public static final String UMENGIDKEY ="UMENG_APPKEY";


	public static  final  String Setting_URL = "http://192.168.10.9:8080/ComParamApp/conf/infor.do";
	
	@Override
	public String getFileSavePath() {
		return FILE_SAVEPATH;
	}
	
	@Override
	public String getScreenshotPathfile() {
		return ScreenshotPathfile;
	}

	@Override
	public String getHotUpdata() {
		return HOT_PATCH_URL;
	}

	/**
	 * Returns the name of the key, not its value.
	 */
	@Override
	public String getUMENGKEY() {
		return UMENGIDKEY;
	}

	@Override
	public String getConfUrl() {
		return Setting_URL;
	}
	
	
}
