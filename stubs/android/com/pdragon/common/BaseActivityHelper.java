// Stand-in for the vendor's activity helper (com.pdragon.common.BaseActivityHelper), which cannot be
// had: analytics events go to the log, there is no online config (null), and "rate" opens the
// store page of the app.
package com.pdragon.common;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

public class BaseActivityHelper {
	private static final String TAG = "BaseActivityHelper";

	public static void onEvent(String event, String label) {
		Log.d(TAG, "event " + event + ": " + label);
	}

	/** No online config in this build. */
	public static String getOnlineConfigParams(String key) {
		return null;
	}

	public static void showComment(Context context) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Log.w(TAG, "no app store", e);
		}
	}
}
