/*
 * Splash activity on the base welcome flow: it initializes ads with the controls, starts the
 * splash ad as the app task, and opens MainAct on both success and failure.
 */
package com.velrivex.xingzuo;

import android.view.KeyEvent;

import com.pdragon.ad.AdsConstant;
import com.pdragon.ad.AdsManager;
import com.pdragon.common.UserApp;
import com.pdragon.common.act.WelcomeAct;

public class StartAct extends WelcomeAct {

	@Override
	protected void initControls() {
		super.initControls();
		AdsManager.getInstance().initAds(this);
	}

	@Override
	public void initAppTask() {
		AdsManager.getInstance().initSplash(this);
		// Without a splash-ad callback, nothing else would report readiness, so the flag is set
		// here.
		if(!AdsConstant.SplashAdCallback){
			bIsInitReady = 1;
		}
	}

	@Override
	public void initSuccess() {
		UserApp.startActivity(this, MainAct.class, true, null);
	}

	@Override
	public void initFail() {
		if (!isFinishing()) {
			UserApp.startActivity(this, MainAct.class, true, null);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed so the splash cannot be left early.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

}
