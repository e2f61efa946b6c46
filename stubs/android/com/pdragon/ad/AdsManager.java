// Stand-in for the vendor's ad manager (com.pdragon.ad.AdsManager), which cannot be had: shows no
// ads, and answers the app switches at once from its own table, where every switch is on.
package com.pdragon.ad;

import android.app.Activity;
import android.util.Log;

import java.util.EnumMap;
import java.util.Map;

public class AdsManager extends AdsManagerTemplate {
	private static final String TAG = "AdsManager";
	private static final AdsManager instance = new AdsManager();

	private final Map<AppSwitchType, Boolean> switches = new EnumMap<>(AppSwitchType.class);

	private AdsManager() {
		for (AppSwitchType type : AppSwitchType.values()) {
			switches.put(type, true);
		}
	}

	public static AdsManager getInstance() {
		return instance;
	}

	/** Stand-in control (for tests): turns a switch on or off. */
	public static void setAppSwitch(AppSwitchType type, boolean on) {
		instance.switches.put(type, on);
	}

	public void initAds(Activity activity) {
		Log.d(TAG, "initAds: no ad backend");
	}

	public void initSplash(Activity activity) {
		Log.d(TAG, "initSplash: no splash ad");
	}

	public boolean getAppSwitch(AppSwitchType type) {
		return switches.get(type);
	}
}
