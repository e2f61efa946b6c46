/*
 * Hosts a lifestyle web page whose script can drive native screens. onCreateView inflates
 * fragment_life, binds the views, loads Constants.LifeUrl through SonicUtils with an
 * OperateJsRequst callback, and wires the settings icon. When the page asks to open a link,
 * WebDetialActivity starts with the request object as an extra, and the link's URL is registered
 * with the DialogManager. A navigation-style request recolors and retitles the header. onStart
 * shows one dialog when isPop is set, and onDestroy releases SonicUtils.
 */
package com.tallara.xingzuo.fragment;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.myinterface.OperateJsRequst;
import com.common.utils.bean.ChgNavStyle;
import com.common.utils.bean.OpenUrlChangeNav;
import com.common.utils.bean.OpenUrlWithRIcon;
import com.common.utils.bean.OpenUrlWithShareIcon;
import com.common.utils.bean.ShareURL;
import com.common.utils.webview.SonicUtils;
import com.velrivex.xingzuo.Constants;
import com.velrivex.xingzuo.R;
import com.pdragon.common.BaseActivityHelper;
import com.tallara.xingzuo.activity.SetingActivity;
import com.tallara.xingzuo.activity.WebDetialActivity;
import com.tallara.xingzuo.service.dialog.DialogManager;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class LifeFragment extends Fragment{

    View rootView;
    private WebView mNews_webview;
    FrameLayout progressView;
    private boolean isPop;
    private DialogManager dialogManager;
    ImageView setting;
    FrameLayout titleBase;
    TextView title;
    @Override
    public void onStart() {
        super.onStart();
        if (isVisible() && isPop) {
            dialogManager.popDeapOrNor();
            isPop = false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dialogManager = new DialogManager(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
         // bindViews must come first, since initWebView and clickData read the fields it fills;
         // clickData would throw a NullPointerException on an unbound setting view.
         rootView = inflater.inflate(R.layout.fragment_life, container, false);
        bindViews();
        initWebView();
        clickData();
        return rootView;
    }

    private void clickData() {
        // Each tap opens the settings screen and logs the Life/Setup event pair through
        // BaseActivityHelper.
        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(),SetingActivity.class);
                startActivity(intent);
                BaseActivityHelper.onEvent(Constants.Life,Constants.Setup);
            }
        });


    }

    private void initWebView() {
        // The callbacks below run when the loaded page makes a request. Each kind of open request
        // is sent under its own extra key: openurlwithshareicon, openurlwithricon or
        // openurlchgnav.
        SonicUtils.getInstance().LoadUrlWithSonic(getActivity(), mNews_webview, Constants.LifeUrl, progressView, null, true, dialogManager, new OperateJsRequst() {
            @Override
            public void shareURL(ShareURL shareURLParam) {

            }

            @Override
            public void openUrlWithShareIcon(OpenUrlWithShareIcon openUrlWithShareIcon) {
                Intent intent = new Intent(getActivity(), WebDetialActivity.class);
                intent.putExtra("openurlwithshareicon", openUrlWithShareIcon);
                // The URL goes to the DialogManager before the activity starts, the same way for
                // all three open requests.
                dialogManager.setKeyForDialog(openUrlWithShareIcon.getUrl());
                startActivity(intent);
            }

            @Override
            public void openUrlWithRIcon(OpenUrlWithRIcon openUrlWithRIcon) {
                Intent intent = new Intent(getActivity(), WebDetialActivity.class);
                intent.putExtra("openurlwithricon", openUrlWithRIcon);
                dialogManager.setKeyForDialog(openUrlWithRIcon.getUrl());
                startActivity(intent);
            }

            @Override
            public void openUrlChgNav(OpenUrlChangeNav openUrlChangeNav) {
                Intent intent = new Intent(getActivity(), WebDetialActivity.class);
                intent.putExtra("openurlchgnav", openUrlChangeNav);
                dialogManager.setKeyForDialog(openUrlChangeNav.getUrl());
                startActivity(intent);
            }

            @Override
            public void chgNavStyle(ChgNavStyle chgNavStyle) {
                // The color arrives without a leading hash, so ff3366 becomes #ff3366. A value
                // parseColor cannot read makes it throw IllegalArgumentException.
                String color = chgNavStyle.getNavColor();
                int baseColor = Color.parseColor("#"+color);
                titleBase.setBackgroundColor(baseColor);
                // This is the TextView bound from R.id.root_view in bindViews.
                title.setText(chgNavStyle.getNavTitle());

            }
        });
    }

    private void bindViews() {
        setting= (ImageView)rootView.findViewById(R.id.setting_img);
        mNews_webview =(WebView)rootView.findViewById(R.id.news_webview);
        titleBase = (FrameLayout)rootView.findViewById(R.id.title_base);
        title  = (TextView)rootView.findViewById(R.id.root_view);
        progressView = (FrameLayout)rootView.findViewById(R.id.progress_view);
    }
    @Override
    public void onDestroy() {
        // Releases through the same singleton that loaded the page in initWebView.
        SonicUtils.getInstance().removeSonic();
        super.onDestroy();
    }




}
