/*
 * Static entry points for the app's server calls. Each builds a parameter map and a NetWorkSuccess
 * callback, then hands both to the NetWorkUtil singleton's PostRequest or GetRequest. The callback
 * parses the body with fastjson and passes the result on to the caller's own interface. Two
 * helpers also keep state in shared preferences: getSetting stores the server timestamp and a
 * merged settings JSON, and the H5 refresh records the last unpacked bundle version, which the
 * next check sends back.
 */
package com.common.utils.net;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.android.volley.VolleyError;
import com.common.myinterface.GetPicture;
import com.common.myinterface.GetResult;
import com.common.myinterface.JokeResult;
import com.common.myinterface.MeiTuResult;
import com.common.myinterface.StarResultCallBack;
import com.common.utils.GlobalConstants;
import com.common.utils.GlobalUtil;
import com.common.utils.LogUtils;
import com.common.utils.ZipUtil;
import com.common.utils.bean.EveryOneSeeBean;
import com.common.utils.bean.PictureBean;
import com.common.utils.bean.StarContent;
import com.common.utils.bean.TWeatherBean;
import com.common.utils.bean.TWeatherRootBean;
import com.common.utils.bean.YWeatherBean;
import com.velrivex.xingzuo.Constants;
import com.velrivex.xingzuo.GameApp;
import com.pdragon.common.UserApp;
import com.tallara.xingzuo.joke.bean.JokeRootBean;
import com.tallara.xingzuo.joke.bean.MeiTuRootBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 网络请求类
 */

public class NetWork {
    /**
     * 获取天气
     *
     * @param lo           经度
     * @param la           纬度
     */
    public static void getTodayWeather(Context context, String lo, String la, String st, TodayWeatherResult todayResult) {
        // These keys form the request body for the current-weather call; getYWeather sends the
        // same three.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("lon", lo);
        hashMap.put("lat", la);
        hashMap.put("st", st);
        NetWorkSuccess netWorkSuccess = new NetWorkSuccess() {
            @Override
            public void Successed(String response) {
                // Reads the result member of the root object. When it is absent, todayResult gets
                // neither Successed nor Failed.
                TWeatherBean tWeatherBean = JSON.parseObject(response, TWeatherRootBean.class).getResult();
                if (tWeatherBean != null) {
                    todayResult.Successed(tWeatherBean);
                }
            }

            @Override
            public void Failed() {
                todayResult.Failed();
            }
        };
        NetWorkUtil.getInstance().PostRequest(context, "http://weather.vendor-one.example/Weather/weath/rea.do", hashMap, netWorkSuccess);
    }

    /**
     * 获取天气
     *
     * @param lo           经度
     * @param la           纬度
     */
    public static void getYWeather(Context context, String lo, String la, String st, YWeatherResult yWeatherResult) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("lon", lo);
        hashMap.put("lat", la);
        hashMap.put("st", st);
        NetWorkSuccess netWorkSuccess = new NetWorkSuccess() {
            @Override
            public void Successed(String response) {
                // result holds a JSON array, so it is read as text and parsed into YWeatherBean
                // elements through their setters. The list is handed over without a size check, so
                // an empty array still counts as success.
                String reString = JSON.parseObject(response).getString("result");
                List<YWeatherBean> list = JSON.parseArray(reString, YWeatherBean.class);
                yWeatherResult.Successed(list);
            }

            @Override
            public void Failed() {
                yWeatherResult.Failed();
            }
        };
        NetWorkUtil.getInstance().PostRequest(context, "http://weather.vendor-one.example/Weather/weath/fut.do", hashMap, netWorkSuccess);
    }

    /**
     * "1" is only the fallback for lastupver in refresNativeH5Zip: on a first run, with no version
     * stored under Constants.H5VersionSave, the server is told version "1".
     */
    public static void HtmlDataRefresh(Context ctx) {
        refresNativeH5Zip(ctx, "1");
    }

    /**
     * Sends app, device and last-unpacked-version details to the hot-patch endpoint. For each
     * entry in the answer's result array, it downloads upurl and then, on a background task,
     * unzips the bytes and stores that entry's upver. Each entry gets its own FileLoader, and
     * nothing reports back to the caller.
     */
    private static void refresNativeH5Zip(Context ctx, String version) {
        NetWorkSuccess netWorkSuccess = new NetWorkSuccess() {

            @Override
            public void Successed(String response) {
                String result= JSON.parseObject(response).getString("result");
                // A missing result means there is nothing to download.
                if (result!=null){
                    JSONArray jsonArray=JSON.parseArray(result);
                    for (int i=0;i<jsonArray.size();i++){
                        // This local version shadows the method parameter, and each download saves
                        // its own entry's upver. With several entries, the stored value is that of
                        // the last successful unpack to finish.
                        String version=jsonArray.getJSONObject(i).getString("upver");
                        String path=jsonArray.getJSONObject(i).getString("upurl");
                        // The cache stores nothing and getData always returns null; together with
                        // setUseCache(false) below, every call goes to the network.
                        FileLoader fileLoader = new FileLoader(NetWorkUtil.getInstance().getRequestQueue(ctx), new FileLoader.FileCache() {
                            @Override
                            public byte[] getData(String url) {
                                return null;
                            }
                            @Override
                            public void putData(String url, byte[] data) {

                            }
                        });
                        fileLoader.setUseCache(false);
                        fileLoader.setMustRunMainThread(false);
                        fileLoader.get(path, new FileLoader.FileListener() {
                            @Override
                            public void onResponse(FileLoader.FileContainer fileContainer, boolean isImmediate) {
                                // Captured as a final local so the AsyncTask below can read it.
                                final byte[] data=fileContainer.getData();
                                // Unzipping and the preference write run in doInBackground, off
                                // the thread that delivered the response; the string argument
                                // passed to execute is never read.
                                AsyncTask<String, Integer, String> task = new AsyncTask<String, Integer, String>(){
                                    @Override
                                    protected String doInBackground(String... strings) {
                                        // The version is kept only once the bundle is unpacked, so a failed
                                        // download or write is offered again at the next check.
                                        if (ZipUtil.writeAndUnzip(data)) {
                                            GlobalUtil.setSharePrefParamValue(ctx, Constants.H5VersionSave, version);
                                        }
                                        return null;
                                    }
                                };
                                task.execute("");
                            }
                            @Override
                            public void onErrorResponse(VolleyError volleyError) {
                                // Only logged; nothing reaches the caller.
                                LogUtils.e("下载失败:"+volleyError.getMessage());
                            }
                        });
                    }

                }
            }

            // A failed version check is ignored; the next call simply asks again.
            @Override
            public void Failed() {
            }
        };
        HashMap<String, String> pas = new HashMap<>();
        pas.put("appid", "APP_ID_PLACEHOLDER");
        pas.put("chnl", UserApp.getAppChannelStatic());
        // If the package lookup throws, appver is left out of the request and the call still goes
        // ahead.
        try {
            pas.put("appver", ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        pas.put("pkg", ctx.getPackageName());
        // Tells the server which bundle version is already unpacked, falling back to the version
        // argument when nothing is stored.
        pas.put("lastupver", GlobalUtil.getSharePrefParamValue(ctx, Constants.H5VersionSave, version));
        pas.put("os", "android");
        pas.put("osver", String.valueOf(Build.VERSION.SDK_INT));
        pas.put("lang", GlobalUtil.getLang(ctx));
        pas.put("dever", Constants.dever);
        NetWorkUtil.getInstance().PostRequest(ctx, GlobalConstants.HOT_PATCH_URL, pas, netWorkSuccess);
    }

    /**
     * Syncs settings with the server. It sends the stored unix stamp, which is "0" before the
     * first sync. When statue is "true", it stores the first result whole and merges each later
     * result into the stored JSON. It then saves the returned unixservice for the next request.
     */
    public static void getSetting(final Context context) {
        HashMap<String, String> pas = new HashMap();
        pas.put("unix", GlobalUtil.getSharePrefParamValue(context, "unix", "0"));
        NetWorkSuccess netWorkSuccess = new NetWorkSuccess() {
            @Override
            public void Successed(String response) {
                // Only a statue of exactly the string "true" changes any stored state; anything
                // else is dropped without a log.
                if (JSON.parseObject(response).getString("statue").equals("true")){
                    // An empty stored setting means this is the first result, so it is saved as is
                    // with nothing to merge.
                    if (GlobalUtil.getSharePrefParamValue(context, Constants.OldSetting, "").equals("")) {
                        GlobalUtil.setSharePrefParamValue(context, Constants.OldSetting, JSON.parseObject(response).getString("result"));
                    } else {
                        // The merge runs on its own thread, so the unix stamp below is saved right
                        // away, possibly before the merged settings are written.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                String result = JSON.parseObject(response).getString("result");
                                HashMap<String, String> resultHash = JSON.parseObject(result, HashMap.class);
                                String old = GlobalUtil.getSharePrefParamValue(context, Constants.OldSetting, "");

                                HashMap<String, String> oldHash = JSON.parseObject(old, HashMap.class);

                                Iterator<Map.Entry<String, String>> iter = resultHash.entrySet().iterator();

                                // Server values overwrite matching keys and keys found only in the
                                // old settings survive: old {"a":"1","b":"2"} merged with new
                                // {"b":"3","c":"4"} gives {"a":"1","b":"3","c":"4"}.
                                while (iter.hasNext()) {
                                    Map.Entry<String, String> entry = iter.next();
                                    String key = entry.getKey();
                                    String val = entry.getValue();
                                    oldHash.put(key, val);
                                }
                                String newString = JSON.toJSONString(oldHash);
                                GlobalUtil.setSharePrefParamValue(context, Constants.OldSetting, newString);
                            }
                        }).start();

                    }
                    // Saved as the unix parameter of the next getSetting call.
                    GlobalUtil.setSharePrefParamValue(context, "unix", JSON.parseObject(response).getString("unixservice"));
                }

            }

            @Override
            public void Failed() {
                LogUtils.e("网络请求失败！");
            }
        };
        NetWorkUtil.getInstance().PostRequest(context, GlobalConstants.Setting_URL, pas, netWorkSuccess);
    }

    /**
     * 请求大家都在看页面地址
     */
    public static void getEveryOneSeeUrl(final Context ctx, int page, final GetResult getResult) {
        // Both callbacks check getResult for null, so a caller may pass null to send the request
        // without a listener.
        NetWorkSuccess netWorkSuccess = new NetWorkSuccess() {
            @Override
            public void Successed(String response) {
                // The list comes from the object member of the response; a body that parses to
                // null produces no callback.
                if (JSON.parse(response) != null) {
                    String array = JSON.parseObject(response).getString("object");
                    List<EveryOneSeeBean> list = JSON.parseArray(array, EveryOneSeeBean.class);
                    if (getResult != null) {
                        getResult.Result(list);
                    }
                }
            }

            @Override
            public void Failed() {
                if (getResult != null) {
                    getResult.Failth();
                }
            }
        };
        HashMap<String, String> pas = new HashMap<>();
        // Uses the id saved under SAVEDID in the IDSAVE preferences, or an empty string when none
        // has been saved; each page holds 10 items.
        String SID = ctx.getSharedPreferences("IDSAVE", Context.MODE_PRIVATE).
                getString("SAVEDID", "");
        pas.put("id", SID);
        pas.put("page", String.valueOf(page));
        pas.put("items", "10");
        NetWorkUtil.getInstance().PostRequest(ctx, GlobalConstants.EVERYONESEE_URL, pas, netWorkSuccess);
    }

    /**
     * 获取图片
     */
    public static void getPicture(String id, final GetPicture picResult) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("plasid", id);
        NetWorkSuccess netWorkSuccess = new NetWorkSuccess() {
            @Override
            public void Successed(String response) {
                // Success needs both a statue of "true" and at least one PictureBean; an empty
                // result list is reported as failed.
                if (JSON.parseObject(response).getString("statue").equals("true")) {

                    String resultJson = JSON.parseObject(response).getString("result");
                    List<PictureBean> list = JSON.parseArray(resultJson, PictureBean.class);
                    if (list.size() > 0) {
                        picResult.successed(list);
                    } else {
                        picResult.failed();
                    }

                } else {
                    picResult.failed();
                }
            }

            @Override
            public void Failed() {
                picResult.failed();
            }
        };
        // No Context parameter is taken, so the request runs on the GameApp instance.
        NetWorkUtil.getInstance().PostRequest(GameApp.getInstance(), "http://picture.vendor-one.example/PictuerServer/picwaterfall/plasid.do", hashMap, netWorkSuccess);
    }

    /**
     * Sends a GET with page and itmes=1 in the query string and no parameter map, and delivers
     * only the joContent of the first joke.
     */
    public static void getJoke(Context mContext, int index, final JokeResult jokeResult) {
        NetWorkSuccess netWorkSuccess = new NetWorkSuccess() {
            @Override
            public void Successed(String response) {
                JokeRootBean jokeRootBean = JSON.parseObject(response, JokeRootBean.class);
                // A missing object or list, or an empty list, leads to the else branch.
                if (jokeResult != null && jokeRootBean != null && jokeRootBean.getObject() != null && jokeRootBean.getObject().getT_jokeList() != null && jokeRootBean.getObject().getT_jokeList().size() > 0) {
                    jokeResult.success(jokeRootBean.getObject().getT_jokeList().get(0).getJoContent());
                } else {
                    jokeResult.failed();

                }
            }

            @Override
            public void Failed() {
                if (jokeResult != null) {
                    jokeResult.failed();
                }
            }
        };

        NetWorkUtil.getInstance().
                GetRequest(mContext, GlobalConstants.JOKE_URL + "?page=" + index + "&itmes=1", null, netWorkSuccess);

    }
    /**
     * Requests five entries per page but uses only the first four, taking the first PictureBean of
     * each; success requires all four.
     */
    public static void getMeiTu(Context mContext, int index, final MeiTuResult meiTuResult) {
        NetWorkSuccess netWorkSuccess = new NetWorkSuccess() {
            @Override
            public void Successed(String response) {
                MeiTuRootBean meiTuRootBean = JSON.parseObject(response, MeiTuRootBean.class);
                List<PictureBean> list =new ArrayList<>();
                // Example: with entries 0 to 3 where entry 2 has an empty picture list, three
                // pictures are collected and failed is called. Fewer than four entries fails at
                // once.
                if (meiTuResult != null && meiTuRootBean != null && meiTuRootBean.getResult() != null && meiTuRootBean.getResult().getTplasList() != null && meiTuRootBean.getResult().getTplasList().size() >= 4) {
                    for (int i=0;i<4;i++){
                        if (meiTuRootBean.getResult().getTplasList().get(i).getT_phoalbList() != null && meiTuRootBean.getResult().getTplasList().get(i).getT_phoalbList().size() > 0) {
                            PictureBean t=   meiTuRootBean.getResult().getTplasList().get(i).getT_phoalbList().get(0);
                            list.add(t);
                        }
                    }

                    if (list.size()>=4){
                        meiTuResult.success(list);
                    }else {
                        meiTuResult.failed();
                    }

                } else {
                    meiTuResult.failed();

                }
            }

            @Override
            public void Failed() {
                if (meiTuResult != null) {
                    meiTuResult.failed();
                }
            }
        };
        HashMap<String, String> pas = new HashMap<>();
        pas.put("page", String.valueOf(index));
        pas.put("items", "5");
        NetWorkUtil.getInstance().PostRequest(mContext, GlobalConstants.MEITU_URL, pas, netWorkSuccess);

    }


    public static void getStarMessage(Context mContext, int type, final StarResultCallBack callBack) {
        NetWorkSuccess netWorkSuccess = new NetWorkSuccess() {
            @Override
            public void Successed(String response) {
                // The whole body is parsed into StarContent and passed on without a status check.
                StarContent starResult = JSON.parseObject(response, StarContent.class);
                callBack.success(starResult);
            }

            @Override
            public void Failed() {
                callBack.failed();
            }
        };
        // The map stays empty; all the request data sits in the URL path.
        HashMap<String, String> pas = new HashMap<>();
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added to give the calendar month.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // The path key is the MD5 of the local date, with no zero padding, plus a fixed suffix.
        // Month 3 and day 5 give the year followed by -3-5-vendorone, so the key changes at local
        // midnight.
        String md5 = GlobalUtil.getMd5Value(year + "-" + month + "-" + day + "-vendorone");
        String URL = "http://star-files.vendor-one.example/xingzuoyunshi/" + type + "/" + md5;
        NetWorkUtil.getInstance().GetRequest(mContext, URL, pas, netWorkSuccess);
    }
}
