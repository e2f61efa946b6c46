/*
 * Connects a WebView page to native code. The constructor configures the WebView and registers
 * this object under the script name "bridge", so page scripts call callRouterNativeFunc2017 with a
 * JSON request and the name of a callback function. Each request is parsed into JsJson and offered
 * first to LocalInfor.methodFilter; only when that returns null is it passed to
 * OperateJsRequst.specificExe. The answer is posted to a main-thread Handler and delivered by
 * loading a "javascript:" URL built by NativeResult.getResponsString. Ad answers skip this path
 * and arrive later through requstUrl, which also records the protocol that getProtocol returns.
 */
package com.tallara.xingzuo.joke;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.common.utils.LogUtils;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * js-Class
 */
@SuppressLint("SetJavaScriptEnabled")
public class JsCallNative {
    private final WebView webView;

    /**
     * Bound to the main looper because WebView methods must run on the UI thread, while
     * JavascriptInterface methods are invoked on a WebView background thread.
     */
    private Handler handler;

    private OperateJsRequst operateJsRequst;

    private ContantAppInfor contantAppInfor;

    private GlobalConfConstants globalConfConstants;

    private LocalInfor localInfor;

    /**
     * Empty until requstUrl parses a URL; a URL that fails to parse leaves the previous value in
     * place.
     */
    private String protocol = "";

    public JsCallNative(WebView webView, OperateJsRequst operateJsRequst, ContantAppInfor contantAppInfor, GlobalConfConstants globalConfConstants) {
        this.webView = webView;
        this.handler = new Handler(Looper.getMainLooper());
        this.operateJsRequst = operateJsRequst;
        this.contantAppInfor = contantAppInfor;
        this.globalConfConstants = globalConfConstants;
        // Must come after webView is assigned, because the LocalInfor constructor calls
        // getWebView() to build its ad manager.
        localInfor = new LocalInfor(this);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.addJavascriptInterface(this, "bridge");
        webView.setWebChromeClient(new WebChromeClient());
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAllowFileAccess(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webSettings.setBlockNetworkImage(false);
        webSettings.setDefaultTextEncodingName("UTF-8");
    }

    public void requstUrl(final String url) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // For "javascript:" callback URLs java.net.URL has no protocol handler and
                    // throws MalformedURLException, so only ordinary page loads change protocol;
                    // the URL is loaded either way.
                    protocol = new URL(url).getProtocol();
                } catch (MalformedURLException e) {
                    LogUtils.e(e.getMessage());
                }
                webView.loadUrl(url);
            }
        });
    }

    public WebView getWebView() {
        return webView;
    }

    @JavascriptInterface
    public final void callRouterNativeFunc2017(String json, final String callback) {
        JsJson jsJson = JSON.parseObject(json, JsJson.class);
        jsJson.setCallbackName(callback);
        // Runs on the bridge thread, so OperateJsRequst callbacks reached here are called off the
        // UI thread. A null return means methodFilter has no such method, "" means handled with an
        // empty answer, and "pause" means an ad answer will come later.
        final String data = localInfor.methodFilter(jsJson, webView.getContext(), contantAppInfor, globalConfConstants, operateJsRequst);
        NativeResult nativeResult1 = null;
        // specificExe is consulted only for methods methodFilter does not recognise, so a host
        // cannot override the built-in ones.
        if (data == null) {
            nativeResult1 = operateJsRequst.specificExe(jsJson);
        }
        final NativeResult nr = nativeResult1;
        handler.post(new Runnable() {
            @Override
            public void run() {
                String bufData = data;
                // With no local answer, the default NativeResult (code "-1", unknown-error
                // message, null result) is used unless specificExe supplied one below.
                if (bufData == null) {
                    bufData = new NativeResult().getJson();
                } else {
                    if ("pause".equals(bufData)) {
                        return;
                    }
                }
                if (nr != null) {
                    // A delayed result sends nothing now, leaving the reply to whatever produced
                    // that result.
                    if (nr.isDelay()) {
                        return;
                    }
                    bufData = nr.getJson();
                }
                // Example: callback cb with data {"a":1} loads javascript:cb('{"a":1}'); a ""
                // answer loads javascript:cb('').
                webView.loadUrl(NativeResult.getResponsString(callback, bufData));
            }
        });
    }

    public String getProtocol() {
        return protocol;
    }

    /**
     * Request decoded from the page's JSON. callbackName is always overwritten with the separate
     * callback argument, and data stays a string that each handler decodes again into its own
     * type.
     */
    public static class JsJson {
        private String method;
        private String data;
        private String callbackName;

        public String getMethod() {
            return method;
        }

        public void setMethod(String method) {
            this.method = method;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }

        public String getCallbackName() {
            return callbackName;
        }

        public void setCallbackName(String callbackName) {
            this.callbackName = callbackName;
        }
    }
}
