/*
 * Opens a web page named by the launch intent, either an ordinary URL or one delivered by a
 * notification, and logs a push event in the notification case. It reuses the detail screen's
 * layout; onCreate binds the views, starts the load, wires the buttons and then sets
 * Constants.isPop to true. With a non-empty "share" extra the page goes through the Sonic share
 * path, whose callback turns the right button into a share button; otherwise it is loaded plainly.
 * Back and close follow the same steps as in the detail screen, and the WebView follows the
 * activity lifecycle.
 */
package com.tallara.xingzuo.activity;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.myinterface.GetShare;
import com.common.utils.GlobalUtil;
import com.common.utils.webview.SonicUtils;
import com.velrivex.xingzuo.Constants;
import com.velrivex.xingzuo.R;
import com.pdragon.common.BaseAct;
import com.pdragon.common.BaseActivityHelper;
import com.pdragon.common.UserApp;

/**
 * 加载H5界面
 *
 */
public class WebFirstActivity extends BaseAct {
    WebView webView;
    FrameLayout progressView;
    ImageView back, close, rightImageButton;
    TextView title;
    /**
     * Has no initializer, so it stays null unless an accepted extra sets it.
     */
    String webUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_detial);
        GlobalUtil.setImmersion(getWindow());
        initView();
        initData();
        clickData();
        // The flag is set only after the load has been started and the buttons are wired.
        Constants.isPop = true;
    }

    private void clickData() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View paramView) {
                if (SonicUtils.getInstance().isVideoPlay()) {
                    SonicUtils.getInstance().hideWebPlayerView();
                } else if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    SonicUtils.getInstance().removeSonic();
                    finish();
                }
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View paramView) {
                SonicUtils.getInstance().removeSonic();
                finish();
            }
        });

    }

    private void initView() {
        progressView = (FrameLayout) findViewById(R.id.progress_view);
        webView = (WebView) findViewById(R.id.detial_webview);
        back = (ImageView) findViewById(R.id.back_img);
        close = (ImageView) findViewById(R.id.close_img);
        title = (TextView) findViewById(R.id.title_txt);
        rightImageButton = (ImageView) findViewById(R.id.right_button);
    }

    private void initData() {
        if (getIntent() != null) {
            if(GlobalUtil.notEmpty(getIntent().getStringExtra("weburl")))
                webUrl = getIntent().getStringExtra("weburl");
            // Checked after "weburl", so a notification URL wins when both extras are present. A
            // URL containing the given host string logs Constants.Gua under Constants.Push; any
            // other URL logs Constants.Fuli.
            if(GlobalUtil.notEmpty(getIntent().getStringExtra("notifical_web"))) {
                webUrl = getIntent().getStringExtra("notifical_web");
                if (webUrl.contains("engine.tuia.cn")) {
                    BaseActivityHelper.onEvent(Constants.Push, Constants.Gua);
                } else {
                    BaseActivityHelper.onEvent(Constants.Push, Constants.Fuli);
                }
            }
            // The progress view is hidden before either load path is started.
            progressView.setVisibility(View.GONE);
            String share = getIntent().getStringExtra("share");
            if (GlobalUtil.notEmpty(share)) {
                // Inside the callback, title is the page title string passed in; the title after
                // progressView is the TextView field.
                SonicUtils.getInstance().LoadUrlWithSonic(WebFirstActivity.this, webView,
                        webUrl, new GetShare() {
                            @Override
                            public void share(final String title, final String url) {
                                rightImageButton.setImageDrawable(getResources().getDrawable(R.drawable.share_selecter));
                                rightImageButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View arg0) {
                                        if (url.startsWith("file://")) {
                                            String path = "http://a.app.qq.com/o/simple.jsp?pkgname=" + UserApp.getAppPkgName(WebFirstActivity.this);
                                            String strUrl = BaseActivityHelper.getOnlineConfigParams("ShareUrl");
                                            if (strUrl != null && !strUrl.isEmpty()) {
                                                path = strUrl;
                                            }
                                            GlobalUtil.shareUrl(WebFirstActivity.this, title, path);
                                        } else {
                                            GlobalUtil.shareUrl(WebFirstActivity.this, title, url);
                                        }
                                    }
                                });
                            }
                        }, progressView, title);
            } else {
                // Without a share extra the right button keeps whatever the layout gives it.
                SonicUtils.getInstance().LoadUrl(WebFirstActivity.this, webView,
                        webUrl, progressView, title);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // A playing video is hidden first, then the history steps back, and only then are
        // removeSonic and finish called.
        if (SonicUtils.getInstance().isVideoPlay()) {
            SonicUtils.getInstance().hideWebPlayerView();
        } else if (webView.canGoBack()) {
            webView.goBack();
        } else {
            SonicUtils.getInstance().removeSonic();
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void onDestroy() {
        // The WebView is destroyed before super.onDestroy runs.
        webView.destroy();
        super.onDestroy();
    }
}
