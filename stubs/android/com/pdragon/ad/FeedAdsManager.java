// Stand-in for the vendor's feed ad manager (com.pdragon.ad.FeedAdsManager), which cannot be had:
// there are no ads, so every request fails (on the main thread) and tracking only logs.
package com.pdragon.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import java.util.List;

public class FeedAdsManager {
	private static final String TAG = "FeedAdsManager";
	private static final int NO_AD = -1;

	public enum TrackType {
		TRACK_SHOW, TRACK_CLICK
	}

	public interface AdsFeedCallback {
		void onRequestFeedAdSuccess(String posId, List<FeedAdsInfo> infoList);

		void onRequestFeedAdFail(String msg, int code);
	}

	public FeedAdsManager(Context context) {
	}

	public void requestAds(final String posId, int count, final AdsFeedCallback callback) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.onRequestFeedAdFail("no ads for " + posId, NO_AD);
			}
		});
	}

	public void trackAds(TrackType type, int index, View view) {
		Log.d(TAG, "track " + type + " " + index);
	}
}
