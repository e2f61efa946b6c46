/*
 * Answers the bridge requests that need no host decision. methodFilter switches on JsJson.method
 * and either returns a JSON answer at once, decodes the data string and forwards it to
 * OperateJsRequst while returning "", or starts a feed-ad request and returns "pause". Immediate
 * answers are shaped by getJsUrl as {"err":...,"result":...}. Ad answers are built later, inside
 * the ad callbacks, with GlobalUtil.getJsUrl and sent through JsCallNative.requstUrl. adCount
 * gives every shown ad a number that is sent to the page as feedId, tracked as a show, and read
 * back by clickAd to track the click.
 */
package com.tallara.xingzuo.joke;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.common.utils.GlobalUtil;
import com.common.utils.bean.ChgNavStyle;
import com.common.utils.bean.OpenUrlChangeNav;
import com.common.utils.bean.OpenUrlWithShareIcon;
import com.common.utils.bean.ShareURL;
import com.common.utils.bean.UmengClickBean;
import com.pdragon.ad.AdsManager;
import com.pdragon.ad.AdsManagerTemplate;
import com.pdragon.ad.FeedAdsInfo;
import com.pdragon.ad.FeedAdsManager;
import com.pdragon.common.BaseActivityHelper;
import com.pdragon.common.UserApp;
import com.pdragon.common.utils.TypeUtil;
import com.tallara.xingzuo.joke.JsCallNative.JsJson;
import com.common.utils.StaticTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 本地信息处理器
 */
public class LocalInfor {
    /**
     * Used for its WebView, which ad tracking needs, and for requstUrl, through which late ad
     * answers reach the page.
     */
    private JsCallNative jsCallNative;

    private FeedAdsManager feedAdsManager;

    /**
     * Shared by requestAd and requestMultiAd and never reset, so feedIds stay unique across both
     * for the life of this object.
     */
    private int adCount = 0;

    /**
     * Expects jsCallNative.getWebView() to be non-null already, since the ad manager is built from
     * the WebView's context.
     */
    public LocalInfor(JsCallNative jsCallNative) {
        feedAdsManager = new FeedAdsManager(jsCallNative.getWebView().getContext());
        this.jsCallNative = jsCallNative;
    }

    /**
     * @return null 如果没有找到相关过滤方法
     */
    public String methodFilter(JsJson jsJson, Context context, ContantAppInfor contantAppInfor, GlobalConfConstants globalConfConstants, OperateJsRequst operateJsRequst) {
        // Returns null for an unknown or null method so JsCallNative falls through to specificExe.
        // "requestAd" is handled here, so OperateJsRequst.requestAd is never reached through this
        // path.
        String method = jsJson.getMethod();
        if ("getAppInfo".equals(method)) {
            return getAppInfo(context, contantAppInfor, globalConfConstants);
        } else if ("addUMengClickStat".equals(method)) {
            addUMengClickStat(jsJson.getData());
            return "";
        } else if ("chgNavStyle".equals(method)) {
            // Gson maps JSON keys to the bean's field names; a null data string gives a null
            // parameter object, which is passed on as is.
            ChgNavStyle chgNavStyleParam = StaticTools.getGson().fromJson(jsJson.getData(), ChgNavStyle.class);
            operateJsRequst.chgNavStyle(chgNavStyleParam);
            return "";
        } else if ("openUrlChgNav".equals(method)) {
            OpenUrlChangeNav openUrlChangeNav = StaticTools.getGson().fromJson(jsJson.getData(), OpenUrlChangeNav.class);
            operateJsRequst.openUrlChgNav(openUrlChangeNav);
            return "";
        } else if ("openUrlWithRIcon".equals(method)) {
            OpenUrlWithRIconParam openUrlWithRIconParam = StaticTools.getGson().fromJson(jsJson.getData(), OpenUrlWithRIconParam.class);
            operateJsRequst.openUrlWithRIcon(openUrlWithRIconParam);
            return "";
        } else if ("openUrlWithShareIcon".equals(method)) {
            OpenUrlWithShareIcon openUrlWithShareIconParam = StaticTools.getGson().fromJson(jsJson.getData(), OpenUrlWithShareIcon.class);
            operateJsRequst.openUrlWithShareIcon(openUrlWithShareIconParam);
            return "";
        } else if ("dbtEncode".equals(method)) {
            return dbtEncode(contantAppInfor, jsJson);
        } else if ("shareURL".equals(method)) {
            ShareURL shareURLParam = StaticTools.getGson().fromJson(jsJson.getData(), ShareURL.class);
            operateJsRequst.shareURL(shareURLParam);
            return "";
        } else if ("requestAd".equals(method)) {
            requestAd(jsJson);
            // "pause" tells JsCallNative to send nothing; the ad callback answers later.
            return "pause";//暂停执行，当回调接口时再执行
        } else if ("requestMultiAd".equals(method)) {
            requestMultiAd(jsJson);
            return "pause";
        } else if ("clickAd".equals(method)) {
            clickAd(jsJson.getData());
            return "";
        } else if ("autoAjustWindow".equals(method)) {
            // Takes no parameters, so any data in the request is ignored.
            operateJsRequst.autoAjustWindow();
            return "";
        }
        return null;
    }


    /**
     * Collects app, device and ad-switch details into one result map and wraps it with a success
     * error block through getJsUrl.
     */
    private static String getAppInfo(Context context, ContantAppInfor contantAppInfor, GlobalConfConstants globalConfConstants) {
        HashMap<String, Object> result = new HashMap<>();
        result.put("appid", contantAppInfor.getAppId());
        result.put("iosid", "1");
        result.put("umengid", getUmengID(context, globalConfConstants));
        result.put("pkg", context.getPackageName());
        result.put("appver", GlobalUtil.getAppVersion(context, context.getPackageName()));
        result.put("devver", contantAppInfor.getDever());
        result.put("chnl", UserApp.getAppChannelStatic());
        result.put("lang", GlobalUtil.getLang(context));
        // The switch values are turned into strings by concatenation, unlike osVer below, which
        // stays a number in the JSON.
        result.put("downloadSwitch", AdsManager.getInstance().getAppSwitch(AdsManagerTemplate.AppSwitchType.DOWNLOAD) + "");
        result.put("policySwitch", AdsManager.getInstance().getAppSwitch(AdsManagerTemplate.AppSwitchType.POLICY) + "");
        result.put("warnSwitch", AdsManager.getInstance().getAppSwitch(AdsManagerTemplate.AppSwitchType.WARN) + "");
        result.put("model", Build.MODEL);
        result.put("os", "1");
        result.put("osVer", Build.VERSION.SDK_INT);
        // The saved parameter string is parsed into a JSON object so the page receives nested
        // fields rather than a quoted string.
        result.put("param", JSONObject.parseObject(getParam(context, contantAppInfor)));
        HashMap<String, String> err = GlobalUtil.getErrMessage("0", "");
        return getJsUrl(err, result);
    }

    /**
     * Reads the manifest meta-data entry whose key comes from globalConfConstants. A missing
     * entry, a missing meta-data bundle or a lookup failure all end with "" being returned.
     */
    public static String getUmengID(Context ctx, GlobalConfConstants globalConfConstants) {
        String umengId = "";
        try {
            ApplicationInfo appInfo = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = appInfo.metaData;
            String value = bundle.getString(globalConfConstants.getUMENGKEY());
            if (value != null) {
                umengId = value;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return umengId;
    }


    /**
     * JSONObject(true) keeps insertion order, so "err" always comes before "result", e.g.
     * {"err":{...},"result":{"str":"..."}}.
     */
    public static String getJsUrl(HashMap<String, String> error, HashMap<String, Object> result) {
        JSONObject response = new JSONObject(true);
        response.put("err", error);
        response.put("result", result);
        return response.toJSONString();
    }

    /**
     * Fetches the saved setting string, keyed by getOldSetting(), that getAppInfo parses into its
     * "param" entry.
     */
    public static String getParam(Context context, ContantAppInfor contantAppInfor) {
        return GlobalUtil.getSharePrefParamValue(context, contantAppInfor.getOldSetting(), "");
    }

    /**
     * Returns the GlobalUtil encoding of the request's data under the key "str", with a success
     * error block.
     */
    public static String dbtEncode(ContantAppInfor contantAppInfor, JsJson jsJson) {
        HashMap<String, Object> result = new HashMap<>();
        result.put("str", GlobalUtil.dbtEncode(jsJson.getData()));
        return getJsUrl(GlobalUtil.getErrMessage("0", ""), result);
    }

    /**
     * Expects data to decode into category and label, which are passed on as one event.
     */
    public static void addUMengClickStat(String data) {
        UmengClickBean umengClickBean = JSON.parseObject(data, UmengClickBean.class);
        BaseActivityHelper.onEvent(umengClickBean.getCategory(), umengClickBean.getLabel());
    }

    /**
     * Asks for one feed ad. Both success and failure answer the page through requstUrl, which
     * posts the load to the main thread.
     */
    public void requestAd(final JsJson jsJson) {
        feedAdsManager.requestAds("YOUR_FEED_PLACEMENT_ID", 1, new FeedAdsManager.AdsFeedCallback() {
            @Override
            public void onRequestFeedAdSuccess(String placementId, List<FeedAdsInfo> infoList) {
                // No ads counts as failure: code "-1" with an empty result map.
                if (infoList == null || infoList.isEmpty()) {
                    HashMap<String, String> err = GlobalUtil.getErrMessage("-1", "未拿到广告");
                    jsCallNative.requstUrl(GlobalUtil.getJsUrl(jsJson.getCallbackName(), err, new HashMap<String, Object>()));
                } else {
                    // Only the first ad is used even if more are delivered.
                    FeedAdsInfo feedAdsInfo = infoList.get(0);
                    String mark = "GDTAD";
                    HashMap<String, Object> result = new HashMap<>();
                    result.put("icon_url", feedAdsInfo.getContentValue("icon_url"));
                    // feedId is the current count; the same number is tracked as shown below and
                    // then incremented. Example: adCount 3 sends feedId 3, tracks 3, and leaves
                    // adCount at 4.
                    result.put("feedId", adCount);
                    result.put("imageUrl", feedAdsInfo.getContentValue("img_url"));
                    result.put("topTitle", feedAdsInfo.getContentValue("title"));
                    result.put("bottomTitle", feedAdsInfo.getContentValue("sub_title"));
                    result.put("mark", mark);
                    HashMap<String, String> err = GlobalUtil.getErrMessage("0", "");
                    String jsUrl = GlobalUtil.getJsUrl(jsJson.getCallbackName(), err, result);
                    feedAdsManager.trackAds(FeedAdsManager.TrackType.TRACK_SHOW, adCount++, jsCallNative.getWebView());
                    jsCallNative.requstUrl(jsUrl);
                }
            }

            @Override
            public void onRequestFeedAdFail(String msg, int code) {
                HashMap<String, String> err = GlobalUtil.getErrMessage("-1", "未拿到广告");
                jsCallNative.requstUrl(GlobalUtil.getJsUrl(jsJson.getCallbackName(), err, new HashMap<String, Object>()));
            }
        });
    }

    /**
     * Like requestAd, but the ad count comes from the request's data via AdModel, and the answer's
     * result is a list with one map per ad received.
     */
    void requestMultiAd(final JsJson jsJson) {
        AdModel adModel = StaticTools.getGson().fromJson(jsJson.getData(), AdModel.class);
        feedAdsManager.requestAds("YOUR_FEED_PLACEMENT_ID", adModel.getNum(), new FeedAdsManager.AdsFeedCallback() {
            @Override
            public void onRequestFeedAdSuccess(String placementId, List<FeedAdsInfo> infoList) {
                if (infoList == null || infoList.isEmpty()) {
                    HashMap<String, String> err = GlobalUtil.getErrMessage("-1", "未拿到广告");
                    jsCallNative.requstUrl(GlobalUtil.getJsUrl(jsJson.getCallbackName(), err, new HashMap<String, Object>()));
                } else {
                    List<HashMap<String, Object>> arrayListAd = new ArrayList<>();
                    // Each ad gets its own number. Example: two ads with adCount at 5 get feedIds
                    // 5 and 6, and adCount ends at 7.
                    for (int index = 0; index < infoList.size(); index++) {
                        FeedAdsInfo feedAdsInfo = infoList.get(index);
                        HashMap<String, Object> result = new HashMap<>();
                        result.put("icon_url", feedAdsInfo.getContentValue("icon_url"));
                        result.put("feedId", adCount);
                        result.put("imageUrl", feedAdsInfo.getContentValue("img_url"));
                        result.put("topTitle", feedAdsInfo.getContentValue("title"));
                        result.put("bottomTitle", feedAdsInfo.getContentValue("sub_title"));
                        result.put("mark", "GDTAD");
                        feedAdsManager.trackAds(FeedAdsManager.TrackType.TRACK_SHOW, adCount++, jsCallNative.getWebView());
                        arrayListAd.add(result);
                    }
                    HashMap<String, String> err = GlobalUtil.getErrMessage("0", "");
                    String jsUrl = GlobalUtil.getJsUrl(jsJson.getCallbackName(), err, arrayListAd);
                    jsCallNative.requstUrl(jsUrl);
                }
            }

            @Override
            public void onRequestFeedAdFail(String msg, int code) {
                HashMap<String, String> err = GlobalUtil.getErrMessage("-1", "未拿到广告");
                jsCallNative.requstUrl(GlobalUtil.getJsUrl(jsJson.getCallbackName(), err, new HashMap<String, Object>()));
            }
        });
    }

    /**
     * Reports a click for the feedId the page sends back, which should be a number this object
     * handed out when the ad was shown.
     */
    void clickAd(String data) {
        AdClicked adClicked = StaticTools.getGson().fromJson(data, AdClicked.class);
        // Empty or null data decodes to null, and the click is then ignored.
        if (adClicked == null) {
            return;
        }
        // A feedId that cannot be read as an int falls back to 0.
        feedAdsManager.trackAds(FeedAdsManager.TrackType.TRACK_CLICK, TypeUtil.ObjectToIntDef(adClicked.getFeedId(), 0), jsCallNative.getWebView());
    }
}
