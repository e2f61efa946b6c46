// Stand-in for the vendor's start-screen base Activity (com.pdragon.common.act.WelcomeAct), which
// cannot be had: runs initControls() and initAppTask(), then polls on the main thread until
// bIsInitReady is 1 (initSuccess() once) or a timeout passes (initFail() once). Sets no layout.
package com.pdragon.common.act;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class WelcomeAct extends Activity {
	private static final long POLL_MS = 100;
	private static final long TIMEOUT_MS = 5000;

	/** 1 once the app's init task is done. */
	protected int bIsInitReady;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private long waited;
	private final Runnable poll = new Runnable() {
		@Override
		public void run() {
			if (bIsInitReady == 1) {
				initSuccess();
			} else if (waited >= TIMEOUT_MS) {
				initFail();
			} else {
				waited += POLL_MS;
				handler.postDelayed(this, POLL_MS);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initControls();
		initAppTask();
		handler.post(poll);
	}

	@Override
	protected void onDestroy() {
		handler.removeCallbacks(poll);
		super.onDestroy();
	}

	protected void initControls() {
	}

	/** Nothing to initialise here: ready at once. */
	public void initAppTask() {
		bIsInitReady = 1;
	}

	public void initSuccess() {
		finish();
	}

	public void initFail() {
		finish();
	}
}
