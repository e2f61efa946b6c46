/*
 * Hosts a FragmentCap in R.id.fragment_base and routes the back key into its webView: while that
 * web view has history, back steps back one page; otherwise the activity closes normally.
 */
package com.tallara.xingzuo.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.common.utils.GlobalUtil;
import com.velrivex.xingzuo.R;
import com.pdragon.common.BaseAct;
import com.tallara.xingzuo.joke.FragmentCap;

public class MoreJokeActivity extends BaseAct {

    FragmentCap fragment;


    @Override
    public void onBackPressed() {
        // The null check lets back close the activity normally whenever the fragment has no web
        // view.
        if(fragment.webView != null && fragment.webView.canGoBack()){
            fragment.webView.goBack();
        }else {
            super.onBackPressed();
        }
    }

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.acitivity_more_joke);
        GlobalUtil.setImmersion(getWindow());
        fragment = new FragmentCap();
        // commitAllowingStateLoss commits even if the activity's state has already been saved,
        // instead of throwing.
        getFragmentManager().beginTransaction().replace(R.id.fragment_base, fragment).commitAllowingStateLoss();
    }
}
