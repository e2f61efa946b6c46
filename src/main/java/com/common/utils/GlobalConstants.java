/*
 * Central store of static values shared across the app: preference, intent and broadcast key
 * names, file and directory paths, version numbers, feature switches and service URLs. Most fields
 * are compile-time String or int constants, but packageName, the three paths built on it,
 * FILE_SAVEPATH and ScreenshotPathfile are computed once when the class is initialized. Several
 * Strings are non-final, so they can be reassigned at runtime. Other classes read these values as
 * keys or locations; SQLiteDbManager, for example, joins DBSavePath with a database name.
 */
package com.common.utils;

import android.os.Environment;

import com.velrivex.xingzuo.GameApp;

/**
 * Every member is static; the class only groups values.
 */
public class GlobalConstants {
    /**
     * Final boolean and int literals are constant expressions that the compiler copies into every
     * class that reads them, so changing one such as isDebug or DBINFOVERSION only takes effect
     * once those readers are rebuilt.
     */
    public static final boolean isClickHongBao = false;
    public static final boolean ShowQuality = false;

    /**
     * This is not a compile-time constant, so reading it or any path built on it triggers class
     * initialization, which calls GameApp.getInstance(); that call must already return the running
     * app instance. Literal constants such as ZIP_NAME are inlined by the compiler and do not
     * trigger initialization.
     */
    public static final String packageName = GameApp.getInstance().getPackageName();
    /**
     * The two directory paths end with a slash, so a file name can be appended directly.
     * DBSavePath has none, so callers add the separator: package a.b and name x.db give
     * /data/data/a.b/x.db.
     */
    public static final String zipPath = "/data/data/"+packageName+"/save_zip/";
    public static final String documentPath = "/data/data/"+packageName+"/save_document/";
    public static final String DBSavePath = "/data/data/"+packageName;

    public static final boolean isDebug = true;      //是否调试
    public static final String ZIP_NAME = "rcmd.zip";                      //zip压缩包名称
    public static final String HL_XML_NAME = "rcmd_hl.html";
    public static final String SH_XML_NAME = "rcmd_sh.html";
    public static final String FirstInstall = "first_install";               //第一次安装
    public static final String FirstDateChange_Broadcast_TAG = "first_date_change";               //日期变化广播接收
    public static final String ButtonChange_Broadcast_TAG = "b_button_change";                     //按钮状态变化广播接收
    public static final String ChooseDay_Save_Button_State = "chooseDay_state";             //选择日期按钮保存状态
    public static final String Holidays_Save_Button_State = "holidays_state";               //节日按钮保存状态
    public static final String STATTYPE = "star_type";                        //星座类型
    public static final String STARTODAY = "star.today";                       //今日运势
    public static final String STARTOMMORROW = "star.tommorrow";                   //明日运势
    public static final String STARWEEK = "star.week";                        //本周运势
    public static final String STARMONTH = "star.month";                       //本月运势
    public static final String STARYEAR = "star.year";                        //本年运势

    public static final String FILE_NAME = "dayTime";
    public static final String DBINFOSAVEVERSION = "save_info_version";  //可读写数据库版本号控制
    public static final int DBINFOVERSION = 1;                //可读写数据库版本号
    public static final String DBNATIVESAVEVERSION = "save_native_version"; //本地数据库版本号控制
    public static final int DBNATIVEVERSION = 1;              //本地数据库版本号
    public static final String CLOCK_ID = "h5_clock_id";

    public static final String SF_NAME = "save_version";     //配置文件名字
    public static final String rcmd_Version = "rcmd_version";	                       //下载版本号
    public static final String Evaluate_CLOCK = "evaluate_clock";                       //应用评价
    /**
     * Resolved once at class initialization from the platform's primary external storage root, and
     * the screenshot path below is built from it at the same time: a root of /storage/emulated/0
     * gives /storage/emulated/0/Screenshot.png.
     */
    public static final String FILE_SAVEPATH = Environment
            .getExternalStorageDirectory().getAbsolutePath();            //SDCard路径
    /**
     * Unlike the final constants, non-final statics such as this one are read at runtime rather
     * than inlined, so code can reassign them and every later reader sees the new value.
     */
    public static String Encrypt_Version = "1";                               //加密版本号
    public static String ScreenshotPathfile = FILE_SAVEPATH + "/Screenshot.png"; //截屏保存路径
    public static final String SHARE = "share";            //缓存保存点击分享
    public static String HOT_PATCH_URL = "http://hotpatch.studio.example/HotPatchServer/hotpatch/quary.do";   //热更新
    public static String Setting_URL = "http://compara.studio.example/ComParamApp/conf/infor.do";   //公共参数设置链接
    public static final String HuanSuan = "data_exchange";
    public static final String ChuanYi = "chaunyi";
    public static final String GanMao = "ganmao";
    public static final String XiChe = "xiche";
    public static final String ZiWaiXian = "ziwaixian";

    public static final String DEVER = "2";
    public static final String OS_Type = "1";
    public static String Http_Version = "1";                                  //HTTP链接版本号
    public static String Dever_Type = "1";                               //设备类型
    public static String Holidays_Version_Save = "holidays_version";      //存储节假日version
    public static String History_Version_Save = "holidays_version";
    public static String H5_Version_Save = "h5_version";
    public static String TODAYWEATHER = "TW";
    public static String YWEATHER = "YW";
    public static String LOCATION = "WL";
    public static String SUBLOCATION = "SUBWL";
    public static String CITYLIST = "CL";                              //缓存城市列表
    public static String DELETE_POSITION = "delete.position";
    public static String START_POSITION = "start.position";
    public static String END_POSITION = "end.position";
    public static String LATITUDE = "Latitude";
    public static String LONGITUDE = "Longitude";
    public static String UPDATE_DELETE = "update.weather.view.delete";
    public static String UPDATE_EXCHANGE = "update.weather.view.delete";
    public static String SHOWPOINT = "show_point";
    public static String UPDATEBG = "update_bg";
    public static String WEATHERTYPE = "weather_type";                       //天气类型
    public static String ISDAY = "is_day";
    public static String UPDATEFRAGMENT = "update.fragment";
    public static String UPDATESHOWLIST = "update.showlist";


    public static final String ADD = "add";
    public static final String BLOOD = "blood";
    public static final String DefaultWeatherT = "defaultweatherT";
    public static final String DefaultWeatherY = "defaultweatherY";
    public static final String Calculate = "calculate";
    public static final String Change = "dataChange";
    public static final String WeatherSwitchStatus = "weather_switch_status";
    public static final String WeatherQuality = "weather_quality";

    public static String WARN = "wran";
    public static String NaHongBao = "nahongbao";
    public static final String PICKEY = "pickey";
    public static String UNIX = "unix";
    public static String OLDFLEXIBLE = "oldflexible";

    public static final String Interval1 = "interval1";
    public static final String Interval2 = "interval2";
    public static final int Ap = 0;
    public static final int clickCloseIntervalTime = 2000;

    public static String DownUrl = "http://www.baidu.com/";
    public static String NaHongBaoURL = "https://engine.tuia.cn/index/activity?appKey=YOUR_APP_KEY&adslotId=YOUR_ADSLOT_ID";
    public static String FuLiShe = "http://fuli.bianxianmao.com?appKey=YOUR_APP_KEY&appType=app&appEntrance=1";
    public static String GuaJiang = "https://buyimg.bianxianmao.com/dist/eggModel/goldegg.html?business=money-1&appkey=YOUR_APP_KEY&uid=YOUR_UID&activityid=12269&i=__IMEI__&f=__IDFA__#page2";
    public static final String GIFT_URL_1 = "https://engine.lvehaisen.com/index/activity?appKey=YOUR_APP_KEY&adslotId=YOUR_ADSLOT_ID";
    /**
     * Adjacent literals are folded at compile time, so this is still a constant expression and is
     * inlined like the plain literals.
     */
    public static final String GIFT_URL_2 = "http://m." + "bianxianmao.com" + "?appKey=YOUR_APP_KEY&appType=app&appEntrance=1&business=money&i=__IMEI__&f=__IDFA__";
    public static final String PaoPaoLong = "http://itunes.apple.com/cn/app/id1156751645?mt=8";

    public static String BookLight = "https://m.sxyj.net/tianqiyubao/rank?type=Publish&rang=22";
    public static String BookUnLight = "https://m.sxyj.net/tianqiyubao";

    /**
     * A mutable switch, unlike the final flags in this class, so it can be turned on at runtime
     * without a rebuild.
     */
    public static boolean ShowNoval = false;

    public static String MOREMEITU = "http://news.studio.example//PictuerServer/picwaterfall/index.html";//首页美图二维码入口
    public static String WeatherGame = "http://gc.hgame.com/home/game/appid/YOUR_APP_ID/gameid/100350/sr/3";//天气大师游戏二维码入口
    public static String WeatherBook = "https://m.sxyj.net/tianqiyubao/reader/451904/";//天气大师小说二维码入口

    public static final String WEBURL = "weburl";
    public static final String ADURL = "ad_url";
    public static final String PAGE = "viewpager_page";
    public static final String NotificalWEBURL = "notifical_web";
    public static final String OPENURLCHGNAV = "openurlchgnav";
    public static final String OPENURLWITHRICON = "openurlwithricon";
    public static final String OPENURLWITHSHAREICON = "openurlwithshareicon";
    /**
     * The two weather endpoints below write this base out in full instead of concatenating it, so
     * changing this value alone does not move them.
     */
    public static final String WEATH_Base_RUL = "http://weather.studio.example/Weather/";

    public static final boolean ISWEATHER = false;

    public static final String TodayWeatherUrl = "http://weather.studio.example/Weather/weath/rea.do";                 //当天天气接口
    public static final String YuBaoWeatherURL = "http://weather.studio.example/Weather/weath/fut.do";                  //预报天气
    public static String EVERYONESEE_URL = "http://news.studio.example/NewsServer/news/allseach.do";    //最新动态
    public static String JOKE_URL = "http://news.studio.example/NewsServer/news/joke.do";                 //星座笑话列表
    public static String MEITU_URL = "http://news.studio.example//PictuerServer/picwaterfall/annoc.do";  //美图首页下载接口
    public static final String UMENGIDKEY = "UMENG_APPKEY";                                   //获取友盟APPKEY
    public static final String PICTUREURL = "http://picture.studio.example/PictuerServer/picwaterfall/plasid.do";        //美图子List
    public static final String history_URL = "http://baike.baidu.com/item/";


    public static final String TIMEDB = "timedb";
    public static final String LifeType = "life_type";
    public static final String ZODIAC = "type_key";                                          //将星座指针传入详情页

}
