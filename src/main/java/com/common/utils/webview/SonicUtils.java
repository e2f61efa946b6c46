/*
 * Configures Android WebViews through one shared singleton: each load method attaches a
 * WebViewClient that decides where navigations go and lays an error view over failed pages, and a
 * WebChromeClient that hides a progress view, fills a title view and moves HTML5 video into a
 * full-screen black overlay. It then applies WebSettings, registers a WebCallJs object under the
 * JavaScript name bridge, and loads the URL. When a title view is passed, most load methods also
 * record the number after newsid= in the IDSAVE preferences and prefill the title from tidobs=. A
 * per-client canGo flag lets navigations during the first load proceed in place and sends later
 * link taps to WebDetialActivity or WebFirstActivity. The window, content root and overlay fields
 * come from the latest load call, and the callback, activity and WebView fields from the latest
 * video shown; hideWebPlayerView and isVideoPlay act on these fields, and every context passed in
 * must be an Activity because it is cast to one.
 */
package com.common.utils.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.common.myinterface.GetShare;
import com.common.myinterface.OperateJsRequst;
import com.common.utils.GlobalUtil;
import com.common.webjs.WebCallJs;
import com.velrivex.xingzuo.R;
import com.pdragon.common.UserApp;
import com.tallara.xingzuo.activity.WebDetialActivity;
import com.tallara.xingzuo.activity.WebFirstActivity;
import com.tallara.xingzuo.service.dialog.DialogManager;

@SuppressLint({"SetJavaScriptEnabled", "NewApi", "InflateParams"})
public class SonicUtils {

    // Single shared instance, created lazily by getInstance and never replaced, so every caller
    // reads and writes the same video fields below.
    static SonicUtils base;

    // Returns the shared instance, creating it on the first call; later calls return that same
    // object with whatever state earlier load calls left in it.
    public static SonicUtils getInstance() {
        if (base == null) {
            base = new SonicUtils();
        }
        return base;
    }

    // Activity whose orientation is forced back to portrait when the video leaves full screen; set
    // in onShowCustomView and read by onHideCustomView and hideWebPlayerView.
    Activity videoContext;
    // WebView that is hidden while a video is full screen and shown again on teardown; it is
    // always assigned in the same call as videoContext.
    WebView videoWebView;

    // Black overlay created by the latest load call; it holds the video view while full screen and
    // is detached from mGroup on teardown.
    FrameLayout mFrameLayout;
    // Window of the latest load call's activity, switched into and out of full screen through
    // GlobalUtil.
    Window mWindow;
    // The activity's android.R.id.content root that the overlay is added to and removed from.
    ViewGroup mGroup;
    // Callback from the last onShowCustomView; calling onCustomViewHidden on it tells the WebView
    // that the full-screen view was dismissed.
    WebChromeClient.CustomViewCallback mCallback;
    // True from onShowCustomView until onHideCustomView or hideWebPlayerView runs; public, and
    // also read through isVideoPlay().
    public boolean isVideoPlay = false;

    // Loads url with the full set of clients. needJump decides what happens to later taps: true
    // sends them to WebDetialActivity and gives the URL to a new DialogManager, while false opens
    // deep links through the system and loads other URLs in this WebView.
    @SuppressLint({"SetJavaScriptEnabled", "NewApi"})
    public void LoadUrlWithSonic(final Context context, final WebView webView, final String url,
                                 final View progressView, final TextView title, final Boolean needJump, final OperateJsRequst operateJsRequst) {
        // The title view also acts as the switch for the newsid bookkeeping and the title prefill;
        // with a null title neither of them runs.
        if (title != null) {
            if (url.contains("newsid=")) {
                // Takes the text between newsid= and the next &: for ...?newsid=42&p=1 the first
                // split leaves 42&p=1 and the second leaves 42; with no & after it, the whole
                // remainder is used.
                String newsId = url.split("newsid=")[1].split("&")[0];
                SharedPreferences sharedPreferences = context.getSharedPreferences("IDSAVE", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // SAVEDID holds the IDs seen so far as one comma-separated string, and it is empty
                // when nothing has been saved yet.
                String old = sharedPreferences.getString("SAVEDID", "");
                if (old.equals("")) {
                    old = newsId;
                } else if (!("," + old + ",").contains("," + newsId + ",")) {
                    old = old + "," + newsId;
                }
                editor.putString("SAVEDID", old);
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so the main thread does not wait on storage.
                editor.apply();
            }
            if (url.contains("tidobs=")) {
                // Everything after tidobs=, including any later parameters, goes through
                // GlobalUtil.getURLDecoderString and is shown before the page loads;
                // onReceivedTitle may replace it later under its length rule.
                title.setText(GlobalUtil.getURLDecoderString(url.split("tidobs=")[1]));
            }
        }


        webView.setWebViewClient(new WebViewClient() {

            // Stays false until the first onPageFinished, so redirects during the initial load run
            // in place; after that, every navigation is intercepted. Each load call creates a new
            // client, so the flag starts over at false.
            boolean canGo = false;

            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
                boolean handled;
                // needJump is a boxed Boolean, so it is unboxed here and must not be null.
                if (needJump) {
                    if (canGo) {
                        Intent intent = new Intent(context, WebDetialActivity.class);
                        intent.putExtra("weburl", url);
                        context.startActivity(intent);
                        // A Handler created on the callback's thread queues the DialogManager work
                        // for a later turn of that thread's message loop, after startActivity has
                        // been issued and this callback has returned.
                        new Handler().post(new Runnable() {

                            @Override
                            public void run() {
                                // The DialogManager is built here from context cast to Activity,
                                // so a non-Activity context would fail only at this point.
                                DialogManager dialogManager = new DialogManager((Activity) context);
                                dialogManager.setKeyForDialog(url);
                            }
                        });
                        // Returning true keeps the WebView from loading the URL itself; the new
                        // activity receives it under weburl instead.
                        handled = true;
                    } else {
                        // Before the first page finishes, the default WebViewClient answer
                        // applies, so the WebView follows the URL in place.
                        handled = super.shouldOverrideUrlLoading(view, url);

                    }
                } else {
                    if (canGo) {
                        // GlobalUtil.isDeepLink decides whether the URL is handed to another app
                        // through ACTION_VIEW or stays in this WebView.
                        if (GlobalUtil.isDeepLink(context, url)) {
                            try {
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse(url));
                                context.startActivity(intent);
                                handled = true;
                            } catch (Exception e) {
                                handled = true;
                                UserApp.showToast("未安装客户端！");
                            }
                        } else {
                            // Ordinary links are loaded explicitly in the same WebView and
                            // reported as handled, so the default handling does not also run.
                            view.loadUrl(url);
                            handled = true;
                        }
                    } else {
                        handled = super.shouldOverrideUrlLoading(view, url);

                    }
                }


                return handled;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Hides the progress view once loading ends, which covers pages whose progress
                // never passes the threshold in onProgressChanged.
                if (progressView != null) {
                    progressView.setVisibility(View.GONE);
                }
                super.onPageFinished(view, url);
                // Set after the first finished load so that only later navigations take the
                // intercepting branches above.
                canGo = true;
            }

            @Override
            public void onReceivedError(final WebView view, int errorCode,
                                        String description, String failingUrl) {
                // Stops the failing load and blanks the page before the error layout is laid over
                // the WebView.
                view.stopLoading();
                view.clearView();
                // The layout is inflated without a parent, which drops its XML layout params, so
                // explicit MATCH_PARENT params are set before it is added.
                final View noNet = LayoutInflater.from(context).inflate(R.layout.webview_error, null);
                noNet.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                        , ViewGroup.LayoutParams.MATCH_PARENT));
                view.addView(noNet);
                noNet.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View paramView) {
                        // Tapping the error view reloads the page and removes that overlay; if the
                        // reload fails again, onReceivedError adds a fresh one.
                        view.reload();
                        view.removeView(noNet);
                    }
                });
            }
        });

        // The chrome client below captures these, and they are also copied into the shared fields
        // so that hideWebPlayerView can undo the same full-screen state from outside.
        final Window window = ((Activity) context).getWindow();
        final ViewGroup rGroup = (ViewGroup) window.findViewById(android.R.id.content);
        final FrameLayout frameLayout = new FrameLayout(context);
        mWindow = window;
        mGroup = rGroup;
        mFrameLayout = frameLayout;

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Progress runs from 0 to 100; the progress view disappears as soon as progress
                // passes 10, for example at 11, without waiting for onPageFinished.
                if (newProgress > 10 && progressView != null) {
                    progressView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String titletxt) {
                super.onReceivedTitle(view, titletxt);
                if (title != null) {
                    // Titles containing a slash are ignored, so a page titled a/b leaves the
                    // current text alone.
                    if (!titletxt.contains("/")) {
                        if (title.getText() != null && !title.getText().toString().isEmpty()) {
                            // A non-empty current title of four characters or fewer is kept, and a
                            // longer one is replaced: ABCD stays, while ABCDE is overwritten by
                            // the page title. An empty title is always filled.
                            if (title.getText().length() > 4) {
                                title.setText(titletxt);
                            }
                        } else {
                            title.setText(titletxt);
                        }
                    }

                }
            }

            @Override
            public Bitmap getDefaultVideoPoster() {
                // Falls back to a 1×1 ARGB_8888 bitmap when the default poster is null, so a
                // non-null poster is always returned.
                return super.getDefaultVideoPoster() != null ? super.getDefaultVideoPoster()
                        : Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // Stores the activity and WebView in the shared fields so that teardown, here or
                // in hideWebPlayerView, can reach them.
                videoContext = (Activity) context;
                videoWebView = webView;
                // The WebView is hidden and the orientation follows the user while the video fills
                // the screen.
                webView.setVisibility(View.GONE);
                ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
                frameLayout.setLayoutParams(
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT));
                // 0xFF000000 is opaque black in ARGB, so nothing of the page shows around the
                // video.
                frameLayout.setBackgroundColor(0xFF000000);
                // The overlay goes onto the activity's content root, above the existing layout,
                // and the video view goes inside the overlay.
                rGroup.addView(frameLayout);
                frameLayout.addView(view);
                // Kept so that onHideCustomView and hideWebPlayerView can call onCustomViewHidden
                // on it.
                mCallback = callback;
                GlobalUtil.setFullScreen(window);
                isVideoPlay = true;
            }

            @Override
            public void onHideCustomView() {
                // 返回方向切换时触发
                mCallback.onCustomViewHidden();
                // Teardown reverses onShowCustomView: the callback is notified first, then the
                // overlay is emptied and detached, the orientation is forced to portrait, full
                // screen is left and the WebView is shown again.
                frameLayout.removeAllViews();
                rGroup.removeView(frameLayout);
                videoContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                GlobalUtil.quitFullScreen(window);
                webView.setVisibility(View.VISIBLE);
                isVideoPlay = false;
            }

        });

        WebSettings webSettings = webView.getSettings();
        // JavaScript must be on for the page to reach the bridge object registered below.
        webSettings.setJavaScriptEnabled(true);
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        // With an OperateJsRequst, WebCallJs is built with it; otherwise the two-argument
        // constructor is used. Either way, pages reach the object as bridge.
        if (operateJsRequst != null) {
            webView.addJavascriptInterface(new WebCallJs(context, webView, operateJsRequst), "bridge");
        } else {
            webView.addJavascriptInterface(new WebCallJs(context, webView), "bridge");
        }
        webSettings.setAllowContentAccess(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheEnabled(true);
        // Password and form-data saving are turned off, while DOM storage, database and app cache
        // are turned on.
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(false);
        // A wide viewport with overview mode lays the page out at its own viewport width and zooms
        // out so that it fits the screen width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setAllowFileAccess(true);

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setDatabaseEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);

        // Loading comes last, so both clients, the bridge and all settings are in place for the
        // first navigation and its callbacks.
        webView.loadUrl(url);
    }

    // Takes the DialogManager from the caller and checks every navigation for dbtExternWindow=true
    // before anything else. Unlike the first overload it has no deep-link branch, and with
    // needJump false it loads every URL in place whether or not the first page has finished.
    @SuppressLint({"SetJavaScriptEnabled", "NewApi"})
    public void LoadUrlWithSonic(final Context context, final WebView webView, final String url,
                                 final View progressView, final TextView title, final Boolean needJump, final DialogManager dialogManager, final OperateJsRequst operateJsRequst) {

        if (title != null) {
            if (url.contains("newsid=")) {
                // Same newsid bookkeeping as above: a stored SAVEDID of 42 and a URL carrying
                // newsid=9 give 42,9.
                String newsId = url.split("newsid=")[1].split("&")[0];
                SharedPreferences sharedPreferences = context.getSharedPreferences("IDSAVE", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                String old = sharedPreferences.getString("SAVEDID", "");
                if (old.equals("")) {
                    old = newsId;
                } else if (!("," + old + ",").contains("," + newsId + ",")) {
                    old = old + "," + newsId;
                }
                editor.putString("SAVEDID", old);
                editor.apply();
            }
            if (url.contains("tidobs=")) {
                title.setText(GlobalUtil.getURLDecoderString(url.split("tidobs=")[1]));
            }
        }
        webView.setWebViewClient(new WebViewClient() {

            boolean canGo = false;

            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
                // Starts as true, so the external-browser branch, which never assigns handled,
                // reports the URL as handled and the WebView does not also load it.
                boolean handled = true;
                Uri targetUrl = Uri.parse(url);
                // isHierarchical guards getQueryParameter, which throws
                // UnsupportedOperationException on opaque URIs such as mailto:x. The value must
                // equal true exactly, so dbtExternWindow=1 falls through to the normal branches.
                if (targetUrl.isHierarchical() && targetUrl.getQueryParameter("dbtExternWindow") != null
                        && targetUrl.getQueryParameter("dbtExternWindow").equals("true")) {
                    // 当重定向的地址中包含 dbtExternWindow=true 时，需要在外部默认浏览器打开该重定向地址
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri content_url = Uri.parse(url);
                    intent.setData(content_url);
                    // ACTION_VIEW with the URL as data lets the system choose an app; canGo is not
                    // checked here, so this also happens during the first load.
                    context.startActivity(intent);
                } else {
                    if (needJump) {
                        if (canGo) {
                            Intent intent = new Intent(context, WebDetialActivity.class);
                            intent.putExtra("weburl", url);
                            context.startActivity(intent);
                            // The caller may pass no DialogManager, in which case only the
                            // activity is started; the call is made directly, not posted as in the
                            // first overload.
                            if (dialogManager != null) {

                                dialogManager.setKeyForDialog(url);
                            }
                            handled = true;
                        } else {
                            handled = super.shouldOverrideUrlLoading(view, url);

                        }
                    } else {
                        // With needJump false, every URL, including those during the first load,
                        // is loaded explicitly in this WebView.
                        view.loadUrl(url);
                        handled = true;
                    }
                }


                return handled;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (progressView != null) {
                    progressView.setVisibility(View.GONE);
                }
                super.onPageFinished(view, url);
                // Turns on the needJump branch for later navigations.
                canGo = true;
            }

            @Override
            public void onReceivedError(final WebView view, int errorCode,
                                        String description, String failingUrl) {
                view.stopLoading();
                view.clearView();
                final View noNet = LayoutInflater.from(context).inflate(R.layout.webview_error, null);
                noNet.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                        , ViewGroup.LayoutParams.MATCH_PARENT));
                view.addView(noNet);
                noNet.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View paramView) {
                        view.reload();
                        view.removeView(noNet);
                    }
                });
            }
        });

        // Same per-load overlay setup; these values replace whatever an earlier load call stored
        // in the shared fields.
        final Window window = ((Activity) context).getWindow();
        final ViewGroup rGroup = (ViewGroup) window.findViewById(android.R.id.content);
        final FrameLayout frameLayout = new FrameLayout(context);
        mWindow = window;
        mGroup = rGroup;
        mFrameLayout = frameLayout;

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (newProgress > 10 && progressView != null) {
                    progressView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String titletxt) {
                super.onReceivedTitle(view, titletxt);
                if (title != null) {
                    if (!titletxt.contains("/")) {
                        if (title.getText() != null && !title.getText().toString().isEmpty()) {
                            if (title.getText().length() > 4) {
                                title.setText(titletxt);
                            }
                        } else {
                            title.setText(titletxt);
                        }
                    }

                }
            }

            @Override
            public Bitmap getDefaultVideoPoster() {
                return super.getDefaultVideoPoster() != null ? super.getDefaultVideoPoster()
                        : Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // Same full-screen entry as in the first overload, recording this call's activity
                // and WebView.
                videoContext = (Activity) context;
                videoWebView = webView;
                webView.setVisibility(View.GONE);
                ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
                frameLayout.setLayoutParams(
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT));
                frameLayout.setBackgroundColor(0xFF000000);
                rGroup.addView(frameLayout);
                frameLayout.addView(view);
                mCallback = callback;
                GlobalUtil.setFullScreen(window);
                isVideoPlay = true;
            }

            @Override
            public void onHideCustomView() {
                // 返回方向切换时触发
                mCallback.onCustomViewHidden();
                // Same teardown order as the first overload: the callback first, then the overlay,
                // orientation, full screen and WebView.
                frameLayout.removeAllViews();
                rGroup.removeView(frameLayout);
                videoContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                GlobalUtil.quitFullScreen(window);
                webView.setVisibility(View.VISIBLE);
                isVideoPlay = false;
            }

        });

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        // The bridge constructor is chosen the same way as in the first overload.
        if (operateJsRequst != null) {
            webView.addJavascriptInterface(new WebCallJs(context, webView, operateJsRequst), "bridge");
        } else {
            webView.addJavascriptInterface(new WebCallJs(context, webView), "bridge");
        }
        webSettings.setAllowContentAccess(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setAllowFileAccess(true);

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setDatabaseEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);

        webView.loadUrl(url);
    }

    // Variant with no title view: after the first page finishes, every link tap opens
    // WebFirstActivity with the URL under weburl and the extra share set to share. The video
    // overlay and settings match the overloads above.
    @SuppressLint("NewApi")
    public void LoadUrlWithSonic(final Context context, final WebView webView, final String url, final View progressView) {

        webView.setWebViewClient(new WebViewClient() {

            boolean canGo = false;

            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
                boolean handled;
                if (canGo) {
                    Intent intent = new Intent(context, WebFirstActivity.class);
                    intent.putExtra("weburl", url);
                    // The extra share carries the fixed string share alongside the URL.
                    intent.putExtra("share", "share");
                    context.startActivity(intent);
                    handled = true;
                } else {
                    handled = super.shouldOverrideUrlLoading(view, url);

                }

                return handled;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (progressView != null) {
                    progressView.setVisibility(View.GONE);
                }
                super.onPageFinished(view, url);
                // From here on, taps are sent to WebFirstActivity instead of loading in place.
                canGo = true;
            }

            @Override
            public void onReceivedError(final WebView view, int errorCode,
                                        String description, String failingUrl) {
                view.stopLoading();
                view.clearView();
                final View noNet = LayoutInflater.from(context).inflate(R.layout.webview_error, null);
                noNet.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                        , ViewGroup.LayoutParams.MATCH_PARENT));
                view.addView(noNet);
                noNet.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View paramView) {
                        view.reload();
                        view.removeView(noNet);
                    }
                });
            }
        });


        // Overlay pieces for this load, shared with hideWebPlayerView through the fields.
        final Window window = ((Activity) context).getWindow();
        final ViewGroup rGroup = (ViewGroup) window.findViewById(android.R.id.content);
        final FrameLayout frameLayout = new FrameLayout(context);
        mWindow = window;
        mGroup = rGroup;
        mFrameLayout = frameLayout;
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (newProgress > 10 && progressView != null) {
                    progressView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String titletxt) {
                // Only the default handling runs, since this variant has no title view to update.
                super.onReceivedTitle(view, titletxt);
            }

            @Override
            public Bitmap getDefaultVideoPoster() {
                return super.getDefaultVideoPoster() != null ? super.getDefaultVideoPoster()
                        : Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                videoContext = (Activity) context;
                videoWebView = webView;
                webView.setVisibility(View.GONE);
                ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
                frameLayout.setLayoutParams(
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT));
                frameLayout.setBackgroundColor(0xFF000000);
                rGroup.addView(frameLayout);
                frameLayout.addView(view);
                mCallback = callback;
                GlobalUtil.setFullScreen(window);
                isVideoPlay = true;
            }

            @Override
            public void onHideCustomView() {
                // 返回方向切换时触发
                mCallback.onCustomViewHidden();
                frameLayout.removeAllViews();
                rGroup.removeView(frameLayout);
                videoContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                GlobalUtil.quitFullScreen(window);
                webView.setVisibility(View.VISIBLE);
                isVideoPlay = false;
            }

        });

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        // Always the two-argument WebCallJs, because this overload takes no OperateJsRequst.
        webView.addJavascriptInterface(new WebCallJs(context, webView), "bridge");
        webSettings.setAllowContentAccess(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setAllowFileAccess(true);

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setDatabaseEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);

        webView.loadUrl(url);
    }

    public void removeSonic() {
    }

    /**
     * 加载网页，收到标题时通过 shareCallback 回调标题和当前地址
     */
    @SuppressLint({"SetJavaScriptEnabled", "NewApi"})
    public void LoadUrlWithSonic(final Context context, final WebView webView, final String url, final GetShare shareCallback,
                                 final View progressView, final TextView title) {
        // The progress view is shown before loading starts; onProgressChanged hides it again once
        // progress passes 10, or onPageFinished does.
        if (progressView != null) {
            progressView.setVisibility(View.VISIBLE);
        }
        if (title != null) {
            // Same newsid and tidobs handling as the other overloads, again only when a title view
            // is given.
            if (url.contains("newsid=")) {
                String newsId = url.split("newsid=")[1].split("&")[0];
                SharedPreferences sharedPreferences = context.getSharedPreferences("IDSAVE", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                String old = sharedPreferences.getString("SAVEDID", "");
                if (old.equals("")) {
                    old = newsId;
                } else if (!("," + old + ",").contains("," + newsId + ",")) {
                    old = old + "," + newsId;
                }
                editor.putString("SAVEDID", old);
                editor.apply();
            }
            if (url.contains("tidobs=")) {
                title.setText(GlobalUtil.getURLDecoderString(url.split("tidobs=")[1]));
            }
        }


        webView.setWebViewClient(new WebViewClient() {


            @Override
            public WebResourceResponse shouldInterceptRequest(final WebView view, final String url) {

                // A request whose URL starts with this fixed script prefix gets an empty
                // WebResourceResponse with no MIME type, encoding or data, so that script never
                // reaches the page. This callback runs on a WebView background thread and only
                // inspects the URL.
                if (url.startsWith("https://mini.eastday.com/toutiaoh5/js/")) {
                    return new WebResourceResponse(null, null, null);
                } else {
                    return super.shouldInterceptRequest(view, url);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
                // There is no canGo flag here: every navigation gets the default answer, so links
                // load in this same WebView.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (progressView != null) {
                    progressView.setVisibility(View.GONE);
                }
                // With no canGo flag to set, finishing only hides the progress view.
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(final WebView view, int errorCode,
                                        String description, String failingUrl) {
                view.stopLoading();
                view.clearView();
                final View noNet = LayoutInflater.from(context).inflate(R.layout.webview_error, null);
                noNet.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                        , ViewGroup.LayoutParams.MATCH_PARENT));
                view.addView(noNet);
                noNet.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View paramView) {
                        view.reload();
                        view.removeView(noNet);
                    }
                });
            }
        });


        final Window window = ((Activity) context).getWindow();
        final ViewGroup rGroup = (ViewGroup) window.findViewById(android.R.id.content);
        final FrameLayout frameLayout = new FrameLayout(context);
        mWindow = window;
        mGroup = rGroup;
        mFrameLayout = frameLayout;
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (newProgress > 10 && progressView != null) {
                    progressView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String titletxt) {
                super.onReceivedTitle(view, titletxt);
                // The null-title and slash checks are combined into one condition; the
                // four-character rule is the same as above.
                if (title != null && !titletxt.contains("/")) {
                    if (title.getText() != null && !title.getText().toString().isEmpty()) {
                        if (title.getText().length() > 4) {
                            title.setText(titletxt);
                        }
                    } else {
                        title.setText(titletxt);
                    }
                }
                // Runs for every received title, even one that was not displayed because of the
                // slash or length rule, and passes the WebView's current URL; shareCallback is
                // called unconditionally, so it must not be null.
                shareCallback.share(titletxt, view.getUrl());
            }

            @Override
            public Bitmap getDefaultVideoPoster() {
                return super.getDefaultVideoPoster() != null ? super.getDefaultVideoPoster()
                        : Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                videoContext = (Activity) context;
                videoWebView = webView;
                webView.setVisibility(View.GONE);
                ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
                frameLayout.setLayoutParams(
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT));
                frameLayout.setBackgroundColor(0xFF000000);
                rGroup.addView(frameLayout);
                frameLayout.addView(view);
                mCallback = callback;
                GlobalUtil.setFullScreen(window);
                isVideoPlay = true;
            }

            @Override
            public void onHideCustomView() {
                // 返回方向切换时触发
                mCallback.onCustomViewHidden();
                frameLayout.removeAllViews();
                rGroup.removeView(frameLayout);
                videoContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                GlobalUtil.quitFullScreen(window);
                webView.setVisibility(View.VISIBLE);
                isVideoPlay = false;
            }

        });

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        // The bridge is built without an OperateJsRequst.
        webView.addJavascriptInterface(new WebCallJs(context, webView), "bridge");
        webSettings.setAllowContentAccess(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setAllowFileAccess(true);

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setDatabaseEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);

        webView.loadUrl(url);
    }

    /**
     * 加载网页，页面内点击的链接在新的页面中打开
     */
    @SuppressLint({"SetJavaScriptEnabled", "NewApi"})
    public void LoadUrlWithSonic(final Context context, final WebView webView,
                                 final String url, final View progressView, final TextView title, final boolean isGODetial) {
        // Same newsid and tidobs handling as the other overloads.
        if (title != null) {
            if (url.contains("newsid=")) {
                String newsId = url.split("newsid=")[1].split("&")[0];
                SharedPreferences sharedPreferences =
                        context.getSharedPreferences("IDSAVE", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                String old = sharedPreferences.getString("SAVEDID", "");
                if (old.equals("")) {
                    old = newsId;
                } else if (!("," + old + ",").contains("," + newsId + ",")) {
                    old = old + "," + newsId;
                }
                editor.putString("SAVEDID", old);
                editor.apply();
            }
            if (url.contains("tidobs=")) {
                title.setText(GlobalUtil.getURLDecoderString(url.split("tidobs=")[1]));
            }
        }


        webView.setWebViewClient(new WebViewClient() {

            boolean canGo = false;

            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
                boolean handled;
                if (canGo) {
                    Intent intent;
                    // isGODetial picks the target: true opens WebDetialActivity and false opens
                    // WebFirstActivity. Both receive only the URL, as weburl.
                    if (isGODetial) {
                        intent = new Intent(context, WebDetialActivity.class);
                    } else {
                        intent = new Intent(context, WebFirstActivity.class);
                    }
                    intent.putExtra("weburl", url);
                    context.startActivity(intent);
                    handled = true;
                } else {
                    handled = super.shouldOverrideUrlLoading(view, url);

                }

                return handled;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (progressView != null) {
                    progressView.setVisibility(View.GONE);
                }
                super.onPageFinished(view, url);
                // After this, taps go to the activity chosen by isGODetial instead of loading in
                // place.
                canGo = true;
            }

            @Override
            public void onReceivedError(final WebView view, int errorCode,
                                        String description, String failingUrl) {
                view.stopLoading();
                view.clearView();
                final View noNet = LayoutInflater.from(context).inflate(R.layout.webview_error, null);
                noNet.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                        , ViewGroup.LayoutParams.MATCH_PARENT));
                view.addView(noNet);
                noNet.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View paramView) {
                        view.reload();
                        view.removeView(noNet);
                    }
                });
            }
        });


        final Window window = ((Activity) context).getWindow();
        final ViewGroup rGroup = (ViewGroup) window.findViewById(android.R.id.content);
        final FrameLayout frameLayout = new FrameLayout(context);
        mWindow = window;
        mGroup = rGroup;
        mFrameLayout = frameLayout;
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (newProgress > 10 && progressView != null) {
                    progressView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String titletxt) {
                super.onReceivedTitle(view, titletxt);
                if (title != null && !titletxt.contains("/")) {
                    if (title.getText() != null && !title.getText().toString().isEmpty()) {
                        if (title.getText().length() > 4) {
                            title.setText(titletxt);
                        }
                    } else {
                        title.setText(titletxt);
                    }
                }
            }

            @Override
            public Bitmap getDefaultVideoPoster() {
                return super.getDefaultVideoPoster() != null ? super.getDefaultVideoPoster()
                        : Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                videoContext = (Activity) context;
                videoWebView = webView;
                webView.setVisibility(View.GONE);
                ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
                frameLayout.setLayoutParams(
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT));
                frameLayout.setBackgroundColor(0xFF000000);
                rGroup.addView(frameLayout);
                frameLayout.addView(view);
                mCallback = callback;
                GlobalUtil.setFullScreen(window);
                isVideoPlay = true;
            }

            @Override
            public void onHideCustomView() {
                // 返回方向切换时触发
                mCallback.onCustomViewHidden();
                frameLayout.removeAllViews();
                rGroup.removeView(frameLayout);
                videoContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                GlobalUtil.quitFullScreen(window);
                webView.setVisibility(View.VISIBLE);
                isVideoPlay = false;
            }

        });

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.addJavascriptInterface(new WebCallJs(context, webView), "bridge");
        webSettings.setAllowContentAccess(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setAllowFileAccess(true);

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setDatabaseEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);

        webView.loadUrl(url);
    }

    // Lighter load path. Its chrome client handles only the video overlay and the title, with no
    // onProgressChanged, so the progress view hides only in onPageFinished; later link taps open
    // WebFirstActivity. It also hides both scrollbars, lets JavaScript open windows automatically,
    // and does not call removeJavascriptInterface.
    @SuppressLint("SetJavaScriptEnabled")
    public void LoadUrl(final Context context, final WebView webView, final String url,
                        final View progressView, final TextView title) {

        // The window and overlay are created before the newsid handling, but they are stored in
        // the shared fields only after it.
        final Window window = ((Activity) context).getWindow();
        final ViewGroup rGroup = (ViewGroup) window.findViewById(android.R.id.content);
        final FrameLayout frameLayout = new FrameLayout(context);
        if (title != null) {
            if (url.contains("newsid=")) {
                String newsId = url.split("newsid=")[1].split("&")[0];
                SharedPreferences sharedPreferences = context.getSharedPreferences("IDSAVE", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                String old = sharedPreferences.getString("SAVEDID", "");
                if (old.equals("")) {
                    old = newsId;
                } else if (!("," + old + ",").contains("," + newsId + ",")) {
                    old = old + "," + newsId;
                }
                editor.putString("SAVEDID", old);
                editor.apply();
            }
            if (url.contains("tidobs=")) {
                title.setText(GlobalUtil.getURLDecoderString(url.split("tidobs=")[1]));
            }
        }
        mWindow = window;
        mGroup = rGroup;
        mFrameLayout = frameLayout;
        // Here the chrome client is attached before the view client; both are in place before
        // loadUrl runs.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public Bitmap getDefaultVideoPoster() {
                return super.getDefaultVideoPoster() != null ? super.getDefaultVideoPoster()
                        : Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                videoContext = (Activity) context;
                videoWebView = webView;
                webView.setVisibility(View.GONE);
                ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
                frameLayout.setLayoutParams(
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT));
                frameLayout.setBackgroundColor(0xFF000000);
                rGroup.addView(frameLayout);
                frameLayout.addView(view);
                mCallback = callback;
                GlobalUtil.setFullScreen(window);
                isVideoPlay = true;
            }

            @Override
            public void onHideCustomView() {
                // 返回方向切换时触发
                mCallback.onCustomViewHidden();
                frameLayout.removeAllViews();
                rGroup.removeView(frameLayout);
                videoContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                GlobalUtil.quitFullScreen(window);
                webView.setVisibility(View.VISIBLE);
                isVideoPlay = false;
            }

            @Override
            public void onReceivedTitle(WebView view, String titletxt) {
                super.onReceivedTitle(view, titletxt);
                if (title != null && !titletxt.contains("/")) {
                    if (title.getText() != null && !title.getText().toString().isEmpty()) {
                        if (title.getText().length() > 4) {
                            title.setText(titletxt);
                        }
                    } else {
                        title.setText(titletxt);
                    }
                }
            }
        });
        webView.setWebViewClient(new WebViewClient() {

            boolean canGo = false;

            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
                boolean handled;
                if (canGo) {
                    Intent intent = new Intent(context, WebFirstActivity.class);
                    intent.putExtra("weburl", url);
                    context.startActivity(intent);
                    handled = true;
                } else {
                    handled = super.shouldOverrideUrlLoading(view, url);

                }

                return handled;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (progressView != null) {
                    progressView.setVisibility(View.GONE);
                }
                super.onPageFinished(view, url);

                // Set after the progress view is hidden, so the first page's finish turns
                // interception on.
                canGo = true;
            }

            @Override
            public void onReceivedError(final WebView view, int errorCode,
                                        String description, String failingUrl) {
                view.stopLoading();
                view.clearView();
                final View noNet = LayoutInflater.from(context).inflate(R.layout.webview_error, null);
                noNet.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                        , ViewGroup.LayoutParams.MATCH_PARENT));
                view.addView(noNet);
                noNet.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View paramView) {
                        view.reload();
                        view.removeView(noNet);
                    }
                });
            }
        });
        // Both scrollbars are hidden, which only the two LoadUrl methods do.
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);

        WebSettings webSet = webView.getSettings();
        webSet.setJavaScriptEnabled(true);
        webSet.setDefaultTextEncodingName("utf-8");
        // Lets script calls such as window.open open windows without a user gesture.
        webSet.setJavaScriptCanOpenWindowsAutomatically(true);

        webView.addJavascriptInterface(new WebCallJs(context, webView), "bridge");

        webSet.setBlockNetworkImage(false);
        webSet.setAllowFileAccess(true);
        webSet.setDomStorageEnabled(true);

        webSet.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webSet.setDefaultTextEncodingName("UTF-8");
        webSet.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSet.setDatabaseEnabled(true);
        webSet.setGeolocationEnabled(true);
        webSet.setAppCacheEnabled(true);
        webSet.setUseWideViewPort(true);
        webSet.setLoadWithOverviewMode(true);
        webSet.setLoadsImagesAutomatically(true);
        webSet.setPluginState(WebSettings.PluginState.ON);
        webView.loadUrl(url);
    }

    // Takes an Activity directly, so no cast is needed. There is no progress or title view, and
    // the chrome client only handles the video overlay. Link taps after the first page open
    // WebFirstActivity, and the layout uses NARROW_COLUMNS with built-in zoom controls off.
    public void LoadUrl(final Activity context, final WebView webView, final String url) {
        final Window window = context.getWindow();
        final ViewGroup rGroup = (ViewGroup) window.findViewById(android.R.id.content);
        final FrameLayout frameLayout = new FrameLayout(context);
        mWindow = window;
        mGroup = rGroup;
        mFrameLayout = frameLayout;
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public Bitmap getDefaultVideoPoster() {
                return super.getDefaultVideoPoster() != null ? super.getDefaultVideoPoster()
                        : Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // context is already an Activity here, so it is stored and used without a cast.
                videoContext = context;
                videoWebView = webView;
                webView.setVisibility(View.GONE);
                context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
                frameLayout.setLayoutParams(
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT));
                frameLayout.setBackgroundColor(0xFF000000);
                rGroup.addView(frameLayout);
                frameLayout.addView(view);
                mCallback = callback;
                GlobalUtil.setFullScreen(window);
                isVideoPlay = true;
            }

            @Override
            public void onHideCustomView() {
                // 返回方向切换时触发
                mCallback.onCustomViewHidden();
                frameLayout.removeAllViews();
                rGroup.removeView(frameLayout);
                videoContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                GlobalUtil.quitFullScreen(window);
                webView.setVisibility(View.VISIBLE);
                isVideoPlay = false;
            }
        });
        webView.setWebViewClient(new WebViewClient() {

            boolean canGo = false;

            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
                boolean handled;
                if (canGo) {
                    Intent intent = new Intent(context, WebFirstActivity.class);
                    intent.putExtra("weburl", url);
                    context.startActivity(intent);
                    handled = true;
                } else {
                    handled = super.shouldOverrideUrlLoading(view, url);

                }

                return handled;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // There is no progress view to hide; finishing only enables interception.
                super.onPageFinished(view, url);
                canGo = true;
            }

            @Override
            public void onReceivedError(final WebView view, int errorCode,
                                        String description, String failingUrl) {
                view.stopLoading();
                view.clearView();
                final View noNet = LayoutInflater.from(context).inflate(R.layout.webview_error, null);
                noNet.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                        , ViewGroup.LayoutParams.MATCH_PARENT));
                view.addView(noNet);
                noNet.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View paramView) {
                        view.reload();
                        view.removeView(noNet);
                    }
                });
            }
        });
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);

        WebSettings webSet = webView.getSettings();
        webSet.setJavaScriptEnabled(true);
        webSet.setDefaultTextEncodingName("utf-8");
        webSet.setJavaScriptCanOpenWindowsAutomatically(true);

        webView.addJavascriptInterface(new WebCallJs(context, webView), "bridge");

        webSet.setBlockNetworkImage(false);
        webSet.setAllowFileAccess(true);
        webSet.setDomStorageEnabled(true);

        // NARROW_COLUMNS here instead of the NORMAL algorithm used by every other method.
        webSet.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        webSet.setDefaultTextEncodingName("UTF-8");
        webSet.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSet.setDatabaseEnabled(true);
        webSet.setGeolocationEnabled(true);
        webSet.setAppCacheEnabled(true);
        webSet.setUseWideViewPort(true);
        webSet.setLoadWithOverviewMode(true);

        webSet.setLoadsImagesAutomatically(true);
        // Built-in zoom controls are turned off only in this method.
        webSet.setBuiltInZoomControls(false);
        webSet.setPluginState(WebSettings.PluginState.ON);
        // This and the following calls repeat settings made above with the same values, so the
        // effective settings do not change.
        webSet.setAllowFileAccess(true); //设置可以访问文件
        webSet.setDomStorageEnabled(true);  //打开本地缓存提供JS调用
        webSet.setDefaultTextEncodingName("UTF-8");
        webSet.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSet.setUseWideViewPort(true);  //将图片调整到适合webview的大小
        webView.loadUrl(url);
    }

    /**
     * 处理打开视频播放后点击back键 退出视频播放问题
     */
    public void hideWebPlayerView() {
        // Runs the same teardown as onHideCustomView, but from outside the WebView, using the
        // shared fields. If no video has ever been shown, mCallback and videoContext are null and
        // nothing happens.
        if (mCallback != null && mFrameLayout != null && mGroup != null && mWindow != null && videoContext != null) {
            // onCustomViewHidden comes first, so the WebView learns the full-screen view is gone
            // before the overlay is detached.
            mCallback.onCustomViewHidden();
            mFrameLayout.removeAllViews();
            mGroup.removeView(mFrameLayout);
            videoContext.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            GlobalUtil.quitFullScreen(mWindow);
            // videoWebView is not in the guard, but it is assigned in the same onShowCustomView
            // call as videoContext, so it is set whenever videoContext is.
            videoWebView.setVisibility(View.VISIBLE);
            // The flag goes false, so isVideoPlay() reports no video after this call.
            isVideoPlay = false;
        }


    }

    /**
     * 视频是否在播放状态
     */
    public boolean isVideoPlay() {
        // Reads the public field that the chrome clients and hideWebPlayerView set; true means an
        // overlay was shown and not yet torn down.
        return isVideoPlay;
    }
}
