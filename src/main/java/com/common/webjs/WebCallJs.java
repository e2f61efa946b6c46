/*
 * Bridges a page shown in a WebView to native app features. The page calls
 * callRouterNativeFunc2017 with a JSON string naming a method and its data, plus the name of a
 * callback function. The call is moved to the main thread, and callMethod dispatches it by exact
 * method name. Some handlers act without replying (stats, navigation, sharing, opening screens).
 * Others build a JSON result and send it back by loading a javascript: URL that calls the page's
 * callback. Feed ad requests and clickAd share one FeedAdsManager, and the feed id counters are
 * instance state, so ids handed to the page stay unique only for the life of one instance.
 */
package com.common.webjs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.common.myinterface.OperateJsRequst;
import com.common.utils.GlobalConstants;
import com.common.utils.GlobalUtil;
import com.common.utils.StaticTools;
import com.common.utils.Success;
import com.common.utils.bean.ChgNavStyle;
import com.common.utils.bean.MultiAdBean;
import com.common.utils.bean.OpenUrlChangeNav;
import com.common.utils.bean.OpenUrlWithRIcon;
import com.common.utils.bean.OpenUrlWithShareIcon;
import com.common.utils.bean.ShareURL;
import com.common.utils.bean.UmengClickBean;
import com.velrivex.xingzuo.Constants;
import com.velrivex.xingzuo.MainAct;
import com.pdragon.ad.AdsManager;
import com.pdragon.ad.AdsManagerTemplate;
import com.pdragon.ad.FeedAdsInfo;
import com.pdragon.ad.FeedAdsManager;
import com.pdragon.common.BaseActivityHelper;
import com.pdragon.common.UserApp;
import com.tallara.xingzuo.activity.WebPictureActivity;
import com.tallara.xingzuo.joke.ContentText;
import com.tallara.xingzuo.joke.JsCallNative;
import com.tallara.xingzuo.joke.PicManager;
import com.common.utils.ShareApp;
import com.common.utils.bean.ShareInfor;
import com.tallara.xingzuo.joke.SharePic;
import com.tallara.xingzuo.joke.ShareVideo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WebCallJs {

    private Context context;
    private WebView webView;
    /**
     * Receives navigation and share-URL requests; it stays null with the two-argument constructor,
     * and then those handlers do nothing.
     */
    OperateJsRequst operateJsRequst;
    /**
     * Set to feedManagers at the start of each requestAd, so both fields refer to one manager.
     */
    private FeedAdsManager feedManager;
    private FeedAdsManager feedManagers;
    /**
     * Next feed id handed out by requestMultiAd; it keeps rising across calls, e.g. a first
     * request for 3 ads yields ids 0, 1, 2 and the next request starts at 3.
     */
    private int nextFeedId = 0;
    /**
     * Collects every ad returned to requestAd; nothing here removes entries.
     */
    private List<FeedAdsInfo> list = new ArrayList<>();
    /**
     * Counts successful requestAd callbacks and supplies the feedId sent to the page, so the first
     * single ad gets "0".
     */
    int adRequestCount = 0;

    /**
     * The feed ad manager is created once here and reused by every ad request and click of this
     * instance.
     */
    public WebCallJs(Context context, WebView webView, OperateJsRequst operateJsRequst) {
        this.context = context;
        this.webView = webView;
        feedManagers = new FeedAdsManager(context);
        this.operateJsRequst = operateJsRequst;
    }

    /**
     * Without a request receiver, chgNavStyle, openUrlChgNav, openUrlWithRIcon,
     * openUrlWithShareIcon and shareURL have no effect, because operateJsRequst stays null.
     */
    public WebCallJs(Context context, WebView webView) {
        this.context = context;
        this.webView = webView;
        feedManagers = new FeedAdsManager(context);
    }

    /**
     * Single entry point from the page: jsbean is JSON carrying the method name and its data
     * string, and callSeq names the page-side function that receives any reply.
     */
    @JavascriptInterface
    @SuppressLint("InflateParams")
    public void callRouterNativeFunc2017(String jsbean, final String callSeq) {
        // Parsing happens on the calling thread and only the dispatch is posted, so the parsed
        // bean is captured as a final local.
        final JsCallNative.JsJson bean = JSON.parseObject(jsbean, JsCallNative.JsJson.class);
        // Pages call in on WebView's JavaBridge thread; the handlers touch views and the WebView, which
        // belong to the main thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Runs after the page's call has already returned, so any reply reaches the page
                // asynchronously through loadUrl.
                callMethod(bean.getMethod(), bean.getData(), callSeq);
            }
        });
    }

    /**
     * 根据 js 传入的方法名调用对应的本地方法
     */
    private void callMethod(String method, String data, String callSeq) {
        // Names are matched exactly and case-sensitively; an unknown name falls through every
        // branch and is ignored without a reply.
        if (method.equals("getAppInfo")) {
            getAppInfo(callSeq);
        } else if (method.equals("addUMengClickStat")) {
            addUMengClickStat(data);
        } else if (method.equals("chgNavStyle")) {
            chgNavStyle(data);
        } else if (method.equals("openUrlChgNav")) {
            openUrlChgNav(data);
        } else if (method.equals("openUrlWithRIcon")) {
            openUrlWithRIcon(data);
        } else if (method.equals("openUrlWithShareIcon")) {
            openUrlWithShareIcon(data);
        } else if (method.equals("shareURL")) {
            shareURL(data);
        } else if (method.equals("requestAd")) {
            // requestAd ignores data and always asks for a single ad.
            requestAd(callSeq);
        } else if (method.equals("clickAd")) {
            clickAd(data);
        } else if (method.equals("autoAjustWindow")) {
            autoAjustWindow();
        } else if (method.equals("openMainUrl")) {
            openMainUrl();
        } else if (method.equals("PICCLICK_SHOW")) {
            // PICCLICK_SHOW expects data such as {"plasid": ...}, and that id is passed on to
            // WebPictureActivity.
            JSONObject object = JSON.parseObject(data);
            String id = object.getString("plasid");
            showPicture(id);
        } else if (method.equals("requestMultiAd")) {
            requestMultiAd(data, callSeq);
        } else if (method.equals("dbtDecode")) {
            dbtDecode(callSeq, data);
        } else if (method.equals("dbtEncode")) {
            dbtEncode(callSeq, data);
        } else if (method.equals("shareText")) {
            shareText(data);
        } else if (method.equals("sharePic")) {
            sharePic(data);
        } else if (method.equals("shareVideo") || method.equals("shareNoise")) {
            shareVideoAndNoise(data);
        }
    }

    /**
     * Shares a link card built from the page's JSON. The description is "来自@" followed by the
     * trimmed author, or just "来自@" when the author is missing. Unlike sharePic, the jump URL is
     * passed as given, without trimming or a null default.
     */
    private void shareVideoAndNoise(String data) {
        UserApp.showToast("正在生成分享...");
        ShareVideo sp = StaticTools.getGson().fromJson(data, ShareVideo.class);
        // Gson returns null for empty input, in which case sharing is skipped and only the
        // progress toast is shown.
        if (sp != null) {
            ShareInfor infor = new ShareInfor(context);
            infor.setTitle(sp.getTitle() == null ? "" : sp.getTitle().trim());
            infor.setPath(sp.getJumpUrl());
            String author = sp.getAuthor() == null ? "" : sp.getAuthor().trim();
            infor.setDesc("来自@" + author);
            infor.setIconPath(sp.getCoverUrl() == null ? "" : sp.getCoverUrl().trim());
            ShareApp.sharePart(context, infor, new PlatformActionListener() {
                @Override
                public void onCancel(Platform platform, int i) {

                    UserApp.showToast("分享取消");
                }

                // Success shows nothing; only cancel and error give the user feedback.
                @Override
                public void onComplete(Platform platform, int i,
                                       HashMap<String, Object> hashMap) {

                }

                @Override
                public void onError(Platform platform, int i, Throwable throwable) {
                    UserApp.showToast("分享失败");
                }
            });
        }
    }

    /**
     * Same link-card share as shareVideoAndNoise, built from SharePic fields; every text field,
     * the jump URL included, is trimmed and null becomes an empty string.
     */
    private void sharePic(String data) {
        UserApp.showToast("正在生成分享...");
        SharePic sp = StaticTools.getGson().fromJson(data, SharePic.class);
        if (sp != null) {
            ShareInfor infor = new ShareInfor(context);
            infor.setPath(sp.getJumpUrl() == null ? "" : sp.getJumpUrl().trim());
            infor.setTitle(sp.getTitle() == null ? "" : sp.getTitle().trim());
            String author = sp.getAuthor() == null ? "" : sp.getAuthor().trim();
            infor.setDesc("来自@" + author);
            infor.setIconPath(sp.getCoverUrl() == null ? "" : sp.getCoverUrl().trim());
            ShareApp.sharePart(context, infor, new PlatformActionListener() {
                @Override
                public void onCancel(Platform platform, int i) {

                    UserApp.showToast("分享取消");
                }

                @Override
                public void onComplete(Platform platform, int i,
                                       HashMap<String, Object> hashMap) {

                }

                @Override
                public void onError(Platform platform, int i, Throwable throwable) {
                    UserApp.showToast("分享失败");
                }
            });
        }
    }

    /**
     * Renders the text into an image off the main thread, then shares that image file; the page
     * gets no reply in either outcome.
     */
    private void shareText(final String data) {
        UserApp.showToast("正在生成分享...");
        new Thread(new Runnable() {
            @Override
            public void run() {
                PicManager pm = new PicManager(context);
                ContentText content = StaticTools.getGson().fromJson(data, ContentText.class);
                // If the JSON yields no content object, nothing is shared and the user sees only
                // the progress toast.
                if (content == null) {
                    return;
                }
                // createPic reports through Success: success carries the path of the generated
                // picture, and failed leads to a failure toast.
                pm.createPic(content.getContent(), new Success() {
                    @Override
                    public void success(String sucessPath) {
                        ShareInfor infor = new ShareInfor(context);
                        infor.setPath(sucessPath);
                        ShareApp.sharePic(infor, new PlatformActionListener() {
                            @Override
                            public void onComplete(Platform paramPlatform, int paramInt, HashMap<String, Object> paramHashMap) {

                            }

                            @Override
                            public void onError(Platform paramPlatform, int paramInt, Throwable paramThrowable) {
                                UserApp.showToast("分享失败");

                            }

                            @Override
                            public void onCancel(Platform paramPlatform, int paramInt) {
                                UserApp.showToast("分享取消");
                            }
                        });
                    }

                    @Override
                    public void failed() {
                        UserApp.showToast("分享失败");
                    }
                });
            }
        }).start();
    }

    /**
     * Replies at once with {"str": result} and error code "0" through GlobalUtil.getJsUrl;
     * dbtEncode follows the same steps with GlobalUtil.dbtEncode.
     */
    private void dbtDecode(String callSeq, String data) {
        HashMap<String, Object> payload = new HashMap<String, Object>();
        String result = GlobalUtil.dbtDecode(data);
        payload.put("str", result);
        HashMap<String, String> err = GlobalUtil.getErrMessage("0", "");
        String JsUrl = GlobalUtil.getJsUrl(callSeq, err, payload);
        webView.loadUrl(JsUrl);
    }

    /**
     * Asks for num ads from the same ad position as requestAd and replies with an array of ad
     * cards. num is a string in MultiAdBean, and Integer.parseInt throws if it is not numeric.
     */
    private void requestMultiAd(String data, final String callSeq) {
        MultiAdBean bean = JSON.parseObject(data, MultiAdBean.class);
        feedManagers.requestAds("142584978", Integer.parseInt(bean.getNum()), new FeedAdsManager.AdsFeedCallback() {

            @Override
            public void onRequestFeedAdSuccess(String posId, List<FeedAdsInfo> infoList) {
                List<HashMap<String, String>> jsonObjects = new ArrayList<HashMap<String, String>>();
                for (int i = 0; i < infoList.size(); i++) {
                    FeedAdsInfo adsBean = infoList.get(i);
                    // Each ad gets the next instance-wide id, the same id passed to trackAds for
                    // its impression, so clickAd can report it with that feedId.
                    String feedId = String.valueOf(nextFeedId);
                    String imageUrl = adsBean.getContentValue("img_url");
                    String title = adsBean.getContentValue("title");
                    String subTitle = adsBean.getContentValue("sub_title");
                    String mark = "GDTAD";
                    // Reads the same img_url field as imageUrl, so both URLs are always equal.
                    String smallIconUrl = adsBean.getContentValue("img_url");

                    HashMap<String, String> result = new HashMap<String, String>();
                    result.put("feedId", feedId);
                    result.put("imageUrl", imageUrl);
                    // The subtitle goes to topTitle and the title to bottomTitle, the same mapping
                    // as in requestAd.
                    result.put("topTitle", subTitle);
                    result.put("bottomTitle", title);
                    result.put("mark", mark);
                    result.put("smallIconUrl", smallIconUrl);
                    jsonObjects.add(result);
                    feedManagers.trackAds(FeedAdsManager.TrackType.TRACK_SHOW, nextFeedId, webView);
                    nextFeedId++;
                }

                // The true argument makes the JSONObject keep insertion order, so err is
                // serialized before result.
                JSONObject response = new JSONObject(true);
                response.put("err", GlobalUtil.getErrMessage("0", ""));
                response.put("result", jsonObjects);
                // The JSON becomes a single-quoted JavaScript string argument, which is why it
                // passes through escapeJsString first.
                webView.loadUrl("javascript:" + callSeq + "('" + escapeJsString(response.toJSONString()) + "')");

            }

            // On failure the callback is never invoked, so the page receives no reply.
            @Override
            public void onRequestFeedAdFail(String msg, int code) {

            }

        });
    }

    // 转义后放入 js 单引号字符串，避免广告内容中的引号破坏脚本
    private static String escapeJsString(String value) {
        // Backslashes must be doubled before quotes are escaped. For a\b'c this gives a\\b\'c; in
        // the reverse order the backslash added before the quote would be doubled too, giving
        // a\\b\\'c, and the quote would end the string.
        return value.replace("\\", "\\\\").replace("'", "\\'");
    }

    /**
     * Opens the picture screen with the id stored under GlobalConstants.PICKEY.
     */
    private void showPicture(String id) {
        Intent intent = new Intent(context, WebPictureActivity.class);
        intent.putExtra(GlobalConstants.PICKEY, id);
        context.startActivity(intent);
    }

    /**
     * Collects app, device and ad-switch values into one map and replies at once; iosid is always
     * an empty string here.
     */
    private void getAppInfo(String callSeq) {
        HashMap<String, Object> result = new HashMap<>();
        result.put("appid", Constants.AppId);
        result.put("iosid", "");
        result.put("umengid", GlobalUtil.getUmengID(context));
        result.put("pkg", context.getPackageName());
        result.put("appver", GlobalUtil.getAppVersion(context,
                context.getPackageName()));
        result.put("devver", Constants.dever);
        result.put("chnl", UserApp.getAppChannelStatic());
        result.put("lang", GlobalUtil.getLang(context));
        result.put("model", Build.MODEL);
        result.put("os", GlobalConstants.OS_Type);
        // osVer is the numeric API level, e.g. 30, not a release name.
        result.put("osVer", Build.VERSION.SDK_INT);
        // The switch values are turned into strings by concatenation, while osVer stays a number
        // in the reply.
        result.put("downloadSwitch",
                "" + AdsManager.getInstance().getAppSwitch(AdsManagerTemplate.AppSwitchType.DOWNLOAD));
        result.put("policySwitch",
                "" + AdsManager.getInstance().getAppSwitch(AdsManagerTemplate.AppSwitchType.POLICY));
        result.put("warnSwitch",
                "" + AdsManager.getInstance().getAppSwitch(AdsManagerTemplate.AppSwitchType.WARN));

        String parameter = GlobalUtil.getParam(context);
        // param is parsed from its JSON string, so the page receives a nested object rather than
        // an escaped string.
        result.put("param", JSONObject.parseObject(parameter));
        HashMap<String, String> err = GlobalUtil.getErrMessage("0", "");
        String JsUrl = GlobalUtil.getJsUrl(callSeq, err, result);
        webView.loadUrl(JsUrl);
    }

    private void addUMengClickStat(String data) {
        // Forwards category and label to BaseActivityHelper.onEvent; the page gets no reply.
        UmengClickBean bean = JSON.parseObject(data, UmengClickBean.class);
        BaseActivityHelper.onEvent(bean.getCategory(), bean.getLabel());
    }

    /**
     * Like the openUrl handlers and shareURL, this parses the data only when a receiver exists and
     * hands the typed bean to it.
     */
    private void chgNavStyle(String data) {
        if (operateJsRequst != null) {
            ChgNavStyle chgNavStyleParam = JSON.parseObject(data,
                    ChgNavStyle.class);
            operateJsRequst.chgNavStyle(chgNavStyleParam);
        }
    }

    private void openUrlChgNav(String data) {
        if (operateJsRequst != null) {
            OpenUrlChangeNav operateJsRequstEntity = JSON.parseObject(
                    data, OpenUrlChangeNav.class);
            operateJsRequst.openUrlChgNav(operateJsRequstEntity);
        }
    }

    private void openUrlWithRIcon(String data) {
        if (operateJsRequst != null) {
            OpenUrlWithRIcon openUrlWithRIconParam = JSON.parseObject(
                    data, OpenUrlWithRIcon.class);
            operateJsRequst.openUrlWithRIcon(openUrlWithRIconParam);
        }
    }

    private void openUrlWithShareIcon(String data) {
        if (operateJsRequst != null) {
            OpenUrlWithShareIcon openUrlWithShareIconParam = JSON.parseObject(
                    data, OpenUrlWithShareIcon.class);
            operateJsRequst.openUrlWithShareIcon(openUrlWithShareIconParam);
        }
    }


    private void dbtEncode(String callSeq, String data) {
        HashMap<String, Object> payload = new HashMap<String, Object>();
        String result = GlobalUtil.dbtEncode(data);
        payload.put("str", result);
        HashMap<String, String> err = GlobalUtil.getErrMessage("0", "");
        String JsUrl = GlobalUtil.getJsUrl(callSeq, err, payload);
        webView.loadUrl(JsUrl);
    }

    private void shareURL(String data) {
        if (operateJsRequst != null) {
            ShareURL shareURLParam = JSON.parseObject(data, ShareURL.class);
            operateJsRequst.shareURL(shareURLParam);
        }
    }

    /**
     * Requests one ad and replies with a single card object rather than an array, unlike
     * requestMultiAd.
     */
    private void requestAd(final String callSeq) {
        // clickAd tracks on feedManagers, so the ad is loaded there too.
        feedManager = feedManagers;
        feedManager.requestAds("142584978", 1, new FeedAdsManager.AdsFeedCallback() {
            @Override
            public void onRequestFeedAdSuccess(String posId, List<FeedAdsInfo> infoList) {
                // Only the first ad in the list is used, matching the count of 1 requested.
                FeedAdsInfo adsBean = infoList.get(0);
                String feedId = String.valueOf(adRequestCount);
                String imageUrl = adsBean.getContentValue("img_url");
                String title = adsBean.getContentValue("title");
                String subTitle = adsBean.getContentValue("sub_title");
                String mark = "GDTAD";

                HashMap<String, String> result = new HashMap<String, String>();
                // feedId is the running success count, e.g. "0" for the first ad and "1" for the
                // second.
                result.put("feedId", String.valueOf(adRequestCount));
                result.put("imageUrl", imageUrl);
                result.put("topTitle", subTitle);
                result.put("bottomTitle", title);
                result.put("mark", mark);

                JSONObject response = new JSONObject(true);
                response.put("err", GlobalUtil.getErrMessage("0", ""));
                response.put("result", result);
                webView.loadUrl("javascript:" + callSeq + "('" + escapeJsString(response.toJSONString()) + "')");
                // The impression is reported only after the reply has been loaded into the page.
                feedManager.trackAds(FeedAdsManager.TrackType.TRACK_SHOW, 0, webView);
                list.add(adsBean);
                // Incremented last, so the feedId just sent equals the count before this
                // increment.
                adRequestCount++;
            }

            @Override
            public void onRequestFeedAdFail(String msg, int code) {
            }
        });
    }

    /**
     * getIntValue yields 0 when feedId is missing, and the click is reported on the shared manager
     * with no view.
     */
    private void clickAd(String data) {
        feedManagers.trackAds(FeedAdsManager.TrackType.TRACK_CLICK, JSON.parseObject(data).getIntValue("feedId"), null);
    }

    private void autoAjustWindow() {
        if (operateJsRequst != null) {
        }
    }

    /**
     * Starts MainAct from the current context; the page gets no reply.
     */
    private void openMainUrl() {
        context.startActivity(new Intent(context, MainAct.class));

    }

}
