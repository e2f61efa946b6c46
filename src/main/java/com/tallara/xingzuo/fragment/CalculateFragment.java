/*
 * Hosts a calculation web page in a tab: the WebView and progress frame found in
 * fragment_calculate are handed to the shared SonicUtils instance, which loads the address held in
 * Constants. A DialogManager made in onCreate is used by onStart to show one dialog when isPop is
 * set and the fragment is visible. onDestroy tells SonicUtils to drop its loading state before the
 * base teardown runs.
 */
package com.tallara.xingzuo.fragment;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.common.utils.webview.SonicUtils;
import com.velrivex.xingzuo.Constants;
import com.velrivex.xingzuo.R;
import com.tallara.xingzuo.service.dialog.DialogManager;

/**
 * Tab that loads Constants.CalulateUrl into mNews_webview through SonicUtils, with progressView as
 * the progress view.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class CalculateFragment extends Fragment {

    View rootView;
    FrameLayout progressView;
    private boolean isPop;
    private DialogManager dialogManager;
    private WebView mNews_webview;
    TextView title;
    FrameLayout titleBase;
    /**
     * Runs each time the fragment starts. The dialog appears only if isVisible is true and isPop
     * was raised, and clearing the flag keeps it from showing again on the next start.
     */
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
        // Built here, before any onStart, so onStart does not read it as null.
        dialogManager= new DialogManager(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // bindViews reads rootView, so it must follow inflation, and must precede initWebView,
        // which needs mNews_webview and progressView bound.
        rootView = inflater.inflate(R.layout.fragment_calculate, container, false);
        bindViews();
        initWebView();


        return rootView;
    }

    private void initWebView() {
        SonicUtils.getInstance().LoadUrlWithSonic(getActivity(), mNews_webview, Constants.CalulateUrl, progressView);
    }

    private void bindViews() {
        mNews_webview = (WebView) rootView.findViewById(R.id.news_webview);
        titleBase = (FrameLayout) rootView.findViewById(R.id.title_base);
        title = (TextView) rootView.findViewById(R.id.root_view);
        progressView = (FrameLayout) rootView.findViewById(R.id.progress_view);
    }

    @Override
    public void onDestroy() {
        SonicUtils.getInstance().removeSonic();
        super.onDestroy();
    }
}
