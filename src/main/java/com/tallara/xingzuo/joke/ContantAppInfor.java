/*
 * Contract for app-specific values: identifiers, storage paths, page URLs and setting keys.
 * Constants implements it, and it is passed as such to JsCallNative.
 */
package com.tallara.xingzuo.joke;

public interface ContantAppInfor {

	public abstract String getAppId();

	public abstract String getH5VersionSave();

	public abstract String getZIP_NAME();

	public abstract String getZipPath();
	
	public abstract String getDocumentPath();

	public abstract String getFindUrl();

	public abstract String getMineUrl();

	public abstract String getUNIX();

	public abstract String getDever();

	public abstract String getOldSetting();

	public abstract String getPackageName();

	public abstract String getOSType();
	public abstract String getEncodeVer();

}
