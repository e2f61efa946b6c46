// Stand-in for the vendor's app framework base Application (com.pdragon.app.DobestApp), which cannot
// be had: it runs the app's main-process init at once and keeps the app context for UserApp.
package com.pdragon.app;

import android.app.Application;
import android.util.Log;

import com.pdragon.common.UserApp;

import java.util.ArrayList;
import java.util.List;

public class DobestApp extends Application {
	private static final String TAG = "DobestApp";

	/** Set by the app before super.onCreate(). */
	public boolean IS_PRO_MODE;
	/** Activities the app registers with the framework in doInitAppInMainProcess(). */
	protected List<Class<?>> registerActList = new ArrayList<>();

	@Override
	public void onCreate() {
		super.onCreate();
		doInitAppInMainProcess();
	}

	public void doInitAppInMainProcess() {
		UserApp.setAppContext(getApplicationContext());
		Log.d(TAG, "init, pro mode " + IS_PRO_MODE + ", activities " + registerActList);
	}
}
