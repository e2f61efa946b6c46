/*
 * Shows one web page in a WebView under a title bar that has back, close and right-hand buttons.
 * onCreate binds the views, then reads the launch intent to pick the URL and set up the header,
 * then wires the buttons. initData must run after initView because the bean handlers change the
 * title, title bar and right button. Back first leaves a playing video, then steps back through
 * the WebView history, and only when neither applies calls SonicUtils.removeSonic and finishes.
 * The WebView is resumed, paused and destroyed along with the activity.
 */
package com.tallara.xingzuo.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.utils.GlobalUtil;
import com.common.utils.bean.OpenUrlChangeNav;
import com.common.utils.bean.OpenUrlWithRIcon;
import com.common.utils.bean.OpenUrlWithShareIcon;
import com.common.utils.webview.SonicUtils;
import com.velrivex.xingzuo.Constants;
import com.velrivex.xingzuo.R;
import com.pdragon.common.BaseAct;

public class WebDetialActivity extends BaseAct {
    ImageView back, close, rightImageButton;
    WebView webView;
    FrameLayout titleBase, progressView;
    TextView title;
    /**
     * Starts as "" and keeps that value when no extra supplies an accepted URL; the loader then
     * gets the empty string.
     */
    String webUrl = "";
    /**
     * When true, the title TextView is handed to the loader; each bean handler sets it to the
     * negation of what its GlobalUtil fix method returns.
     */
    boolean useWebTitle = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_detial);
        GlobalUtil.setImmersion(getWindow());
        // Views must be bound before initData, which both loads the page and changes header views.
        initView();
        initData();
        clickData();
    }

    private void clickData() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View paramView) {
                // Back runs three cases in order: a playing video is hidden, otherwise the history
                // steps back, otherwise the screen closes.
                if (SonicUtils.getInstance().isVideoPlay()) {
                    SonicUtils.getInstance().hideWebPlayerView();
                }else if (webView.canGoBack()) {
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
                // Close skips the video and history checks and always ends the screen.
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
        titleBase = (FrameLayout) findViewById(R.id.title_base);
    }

    /**
     * The extras are read in a fixed order: share icon, right icon, then change-nav. Each one that
     * is present overwrites webUrl and useWebTitle, so the last present one wins.
     */
    private void initData() {
        if (getIntent() != null) {
            Intent intent = getIntent();
            String jumpUrl = intent.getStringExtra("weburl");
            // weburl is used only when GlobalUtil.notEmpty accepts it; otherwise webUrl stays "".
            if(GlobalUtil.notEmpty(jumpUrl)){
                webUrl = getIntent().getStringExtra("weburl");
            }
            OpenUrlWithShareIcon openUrlWithShareIcon = intent.getParcelableExtra("openurlwithshareicon");
            if(openUrlWithShareIcon != null){
                openUrlWithShareIcon(openUrlWithShareIcon);
            }
            OpenUrlWithRIcon openUrlWithRIcon = intent.getParcelableExtra("openurlwithricon");
            if(openUrlWithRIcon != null){
                openUrlWithRIcon(openUrlWithRIcon);
            }
            OpenUrlChangeNav openUrlChangeNav = intent.getParcelableExtra("openurlchgnav");
            if(openUrlChangeNav != null){
                openUrlChangeNav(openUrlChangeNav);
            }
            // Without a nav title the TextView is passed so the page can fill it; otherwise null
            // is passed so a title set by a bean handler is kept.
            if(useWebTitle){
                SonicUtils.getInstance().LoadUrlWithSonic(WebDetialActivity.this, webView,
                        webUrl, progressView, title, false, null);
            }else{
                SonicUtils.getInstance().LoadUrlWithSonic(WebDetialActivity.this, webView,
                        webUrl, progressView, null, false, null);
            }
        }
    }

    /**
     * A URL not starting with http, https or file is read as relative to Constants.COPYPATH_ROOT,
     * e.g. "page/a.html" becomes COPYPATH_ROOT + "page/a.html". If the bean's URL is not accepted,
     * the earlier webUrl is kept.
     */
    private void openUrlChangeNav(OpenUrlChangeNav openUrlChangeNav) {
        if(GlobalUtil.notEmpty(openUrlChangeNav.getUrl())){
            webUrl = openUrlChangeNav.getUrl();
            if(!webUrl.startsWith("http") && !webUrl.startsWith("https") && !webUrl.startsWith("file")){
                webUrl = Constants.COPYPATH_ROOT + webUrl;
            }
        }
        // The page's own title is used only when no nav title was set here.
        useWebTitle = !GlobalUtil.fixOpenUrlChangeNav(title,titleBase,openUrlChangeNav);
    }

    /**
     * Uses the same URL rule as openUrlChangeNav, e.g. "a.html" becomes COPYPATH_ROOT + "a.html",
     * while an unaccepted URL keeps the earlier webUrl. fixOpenWithIcon receives the right button,
     * title and title bar, and a true result turns off the page title.
     */
    private void openUrlWithRIcon(OpenUrlWithRIcon openUrlWithRIcon) {
        if(GlobalUtil.notEmpty(openUrlWithRIcon.getUrl())){
            webUrl = openUrlWithRIcon.getUrl();
            if(!webUrl.startsWith("http") && !webUrl.startsWith("https") && !webUrl.startsWith("file")){
                webUrl = Constants.COPYPATH_ROOT + webUrl;
            }
        }
        useWebTitle = !GlobalUtil.fixOpenWithIcon(WebDetialActivity.this,rightImageButton,title,titleBase,openUrlWithRIcon);
    }

    /**
     * Same URL rule as the other handlers; fixShare gets the same views as fixOpenWithIcon, and
     * its result decides useWebTitle the same way.
     */
    private void openUrlWithShareIcon(OpenUrlWithShareIcon openUrlWithShareIcon) {
        if(GlobalUtil.notEmpty(openUrlWithShareIcon.getUrl())){
            webUrl = openUrlWithShareIcon.getUrl();
            if(!webUrl.startsWith("http") && !webUrl.startsWith("https") && !webUrl.startsWith("file")){
                webUrl = Constants.COPYPATH_ROOT + webUrl;
            }
        }
        useWebTitle = !GlobalUtil.fixShare(WebDetialActivity.this,rightImageButton,title,titleBase,openUrlWithShareIcon);
    }
    @Override
    public void onBackPressed() {
        // Same three cases as the back button, except that here finish is called before
        // removeSonic.
        if (SonicUtils.getInstance().isVideoPlay()) {
            SonicUtils.getInstance().hideWebPlayerView();
        } else if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
            SonicUtils.getInstance().removeSonic();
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
        // The WebView is destroyed before the base class finishes its own teardown.
        webView.destroy();
        super.onDestroy();
    }
}
