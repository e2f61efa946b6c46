package com.velrivex.xingzuo;

import android.annotation.SuppressLint;

public class Constants {
	public final static String TouTiaoRUL = "http://news.provider.example/NewsServer/news/idpdtnews.html?";
	public final static String AppId = "1009";

	public static final String StarBookUrl = "http://news.provider.example/NewsServer/xingzuo2/news.html";//星座百科地址

	public final static String UNIX = "unix";

	public final static String ZIP_NAME = "war.zip";
	/**
	 * Folder under the app's private data directory that holds war.zip. GameApp passes it to the
	 * unpack call together with documentPath, the target folder.
	 */
	@SuppressLint("SdCardPath")
	public final static String zipPath = "/data/data/"
			+ GameApp.getInstance().getPackageName() + "/save_zip/";
	@SuppressLint("SdCardPath")
	public final static String documentPath = "/data/data/"
			+ GameApp.getInstance().getPackageName() + "/save_document/";
	public final static String COPYPATH_ROOT = "file://" + documentPath;
	public final static String FindUrl = "file://" + documentPath + "discovery.html";//发现页面
	public final static String MineUrl = "file://" + documentPath + "my.html";//我的界面
	public final static String LifeUrl = "file://" + documentPath + "life.html";//生活界面
	public final static String CalulateUrl = "file://" + documentPath + "tools/"+ "xingzuocesuan/index.html";//星座测算界面
	public final static String SHARENAME = "新鲜有趣的星座运势大全，您的星座私人顾问，快来看看吧！";
	public static  String dever = "1.0";
	/**
	 * Preference key whose value is a JSON object; MainAct reads its ShowXingWen flag to hide the
	 * book tab.
	 */
	public static  String OldSetting = "old_setting";//旧的服务配置
	public static final String H5VersionSave = "h5_version_save";//H5版本号

	/**
	 * The event type used when a tab is selected; the four strings after it are the matching tab
	 * labels, sent as BaseActivityHelper.onEvent(TabPage, label).
	 */
	public static  String TabPage = "tabpage";
	public static  String Boot = "boot";
	public static  String Xingzuo = "xingzuo";
	public static  String Xingwen = "xingwen";
	public static  String Cesuan = "cesuan";
	public static  String Life = "life";

	public static  String xiaohua = "xiaohua";
	public static  String hongbao = "hongbao";
	public static  String banner1 = "banner1";
	public static  String banner2 = "banner2";
	public static  String banner3 = "banner3";
	public static  String xingge = "xingge";
	public static  String jiedu = "jiedu";
	public static  String peidui = "peidui";
	public static  String xuexing = "xuexing";
	public static  String today = "today";
	public static  String tomorrow = "tomorrow";
	public static  String week = "week";
	public static  String month = "month";
	public static  String year = "year";
	public static  String choice = "choice";
	public static  String joke = "joke";
	public static  String Change = "Change";
	public static  String more = "more";
	public static  String Setup = "setup";
	public static  String Switch = "switch";
	public static  String Feedback = "feedback";
	public static  String Share = "share";
	public static  String Score = "score";
	public static  String Push = "push";
	public static String Fuli = "fuli";
	public static String Gua = "gua";
	public static boolean isPop = false;

	public static  String Praise = "Praise";
	public static  String s_pingjia = "s_pingjia";
	public static  String s_fankui = "s_fankui";
	public static  String p_pingjia = "p_pingjia";
	public static  String p_tuchao = "p_tuchao";
}
