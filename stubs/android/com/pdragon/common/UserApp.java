// Stand-in for the vendor's app helper (com.pdragon.common.UserApp), which cannot be had: toasts on
// the main thread, starting screens, and the app's package, channel and language.
package com.pdragon.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

public class UserApp {
	private static final String TAG = "UserApp";
	/** This build's one distribution channel. */
	private static final String CHANNEL = "default";

	private static Context appContext;

	/** Kept by DobestApp when the app starts. */
	public static void setAppContext(Context context) {
		appContext = context;
	}

	/** Any thread; the toast is shown on the main thread with the app context. */
	public static void showToast(String msg) {
		if (appContext == null) {
			Log.w(TAG, "no app context for toast: " + msg);
			return;
		}
		showToastEx(appContext, msg, false);
	}

	public static void showToastEx(Context context, final String msg, final boolean isLong) {
		final Context ctx = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(ctx, msg, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
			}
		});
	}

	public static void startActivity(Context context, Class<?> cls, boolean finishCaller, Bundle extras) {
		Intent intent = new Intent(context, cls);
		if (extras != null) {
			intent.putExtras(extras);
		}
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
		if (finishCaller && context instanceof Activity) {
			((Activity) context).finish();
		}
	}

	public static String getAppPkgName(Context context) {
		return context.getPackageName();
	}

	public static String getAppChannelStatic() {
		return CHANNEL;
	}

	public static String getAppLanguage(Context context) {
		return context.getResources().getConfiguration().locale.getLanguage();
	}
}
