/*
 * Drives the joke page end to end through AppHarness. openJokes resets the install, starts
 * MainAct, can take the device offline through the shadow ConnectivityManager, taps the star tab's
 * joke entry and follows the started MoreJokeActivity. Page-side calls go in through
 * AppHarness.callPage with a method name, a JSON argument and a callback name, and each answer is
 * read back with pageAnswer under that same callback name. The first test publishes a server
 * setting and clears it in a finally block, so later tests never see it. The offline state is set
 * before the tap, so it holds for the joke page's whole start.
 */
package com.tallara.xingzuo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.common.utils.GlobalUtil;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.tallara.xingzuo.joke.ContantUrl;
import com.velrivex.xingzuo.AppHarness;
import com.velrivex.xingzuo.Constants;
import com.velrivex.xingzuo.MainAct;
import com.velrivex.xingzuo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWebView;

/**
 * The joke page (MoreJokeActivity with FragmentCap and its JsCallNative bridge), opened from the star tab.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MoreJokeActivityTest {

	@Test
	public void jokePageLoadsAnswersCollectsAndWalksBack() {
		String shareContent = "It's your star's day";
		// Published before the page opens, so the page's startup settings fetch can pick it up.
		AppHarness.server().publishSetting("ShareContent", shareContent);
		MoreJokeActivity joke;
		try {
			joke = openJokes(true);
			// Polls for up to 5000 ms until the stored OldSetting preference contains the share
			// text, which shows that the settings fetch has finished and been saved.
			assertTrue(AppHarness.waitFor(() -> GlobalUtil.getSharePrefParamValue(joke, Constants.OldSetting, "")
					.contains(shareContent), 5000));
		} finally {
			// Runs even when opening or waiting fails, so the published setting never leaks into
			// other tests.
			AppHarness.server().publishSetting("ShareContent", null);
		}
		WebView web = joke.fragment.webView;
		ShadowWebView shadow = shadowOf(web);
		// The fragment loads URL_CAP as soon as it starts, with no user action.
		assertEquals(ContantUrl.URL_CAP, shadow.getLastLoadedUrl());

		// An err code of "0" marks success, and the setting published above comes back under
		// result.param, keyed by its setting name.
		AppHarness.callPage(web, "getAppInfo", "{}", "onInfo");
		JSONObject info = AppHarness.pageAnswer(web, "onInfo");
		assertEquals("0", info.getJSONObject("err").getString("code"));
		assertEquals("com.velrivex.xingzuo", info.getJSONObject("result").getString("pkg"));
		assertEquals(shareContent, info.getJSONObject("result").getJSONObject("param").getString("ShareContent"));
		// No ad is available in the test, so the bridge still answers, with err code -1 and a
		// fixed message, instead of staying silent.
		AppHarness.callPage(web, "requestAd", "{}", "onAd");
		JSONObject ad = AppHarness.pageAnswer(web, "onAd").getJSONObject("err");
		assertEquals("-1", ad.getString("code"));
		assertEquals("未拿到广告", ad.getString("msg"));
		// Round trip: the bridge encodes the text, and GlobalUtil.dbtDecode must recover it,
		// including the non-ASCII part and the space, when given the same {"str": ...} JSON shape.
		AppHarness.callPage(web, "dbtEncode", "{\"str\":\"双鱼座 page=2\"}", "onEncode");
		String encoded = AppHarness.pageAnswer(web, "onEncode").getJSONObject("result").getString("str");
		assertEquals("双鱼座 page=2", GlobalUtil.dbtDecode("{\"str\":\"" + encoded + "\"}"));
		// An unknown method name still gets an answer on its callback, with err code -1.
		AppHarness.callPage(web, "noSuchMethod", "{}", "onUnknown");
		assertEquals("-1", AppHarness.pageAnswer(web, "onUnknown").getJSONObject("err").getString("code"));

		// sharePic builds a chooser whose inner intent takes its subject from the title and its
		// text from "来自@" plus the author, a space and the jumpUrl; the coverUrl is not checked
		// here.
		AppHarness.callPage(web, "sharePic", "{\"title\":\"笑一笑\",\"jumpUrl\":\"http://news.example/joke/7\","
				+ "\"author\":\"小明\",\"coverUrl\":\"http://img.studio.example/img/120x160/j7.png\"}", "onShare");
		// getNextStartedActivity takes the intent off the queue, so a later check sees only
		// activities started after this one.
		Intent link = shadowOf(joke).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("笑一笑", link.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("来自@小明 http://news.example/joke/7", link.getStringExtra(Intent.EXTRA_TEXT));

		// The collect button loads a javascript call into the same WebView; the 100 ms idle lets
		// that posted load run before the check.
		joke.findViewById(R.id.collectBut).performClick();
		AppHarness.idle(100);
		assertEquals("javascript:enterColle('')", shadow.getLastLoadedUrl());

		// Two history entries make the WebView able to go back, so the hardware back press goes
		// back one page (one goBack) and leaves the screen open.
		shadow.pushEntryToHistory(ContantUrl.URL_CAP);
		shadow.pushEntryToHistory(ContantUrl.COLLECT);
		joke.onBackPressed();
		assertEquals(1, shadow.getGoBackInvocations());
		assertFalse(joke.isFinishing());
		// The title-bar back image closes the screen outright instead of walking the WebView
		// history.
		joke.findViewById(R.id.back_img).performClick();
		assertTrue(joke.isFinishing());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void shareTextMakesPictureWithQrFooter() throws Exception {
		// Native graphics mode above gives the generated picture real pixels, which the QR decoder
		// below needs.
		MoreJokeActivity joke = openJokes(true);
		AppHarness.callPage(joke.fragment.webView, "shareText", "{\"content\":\"今天的笑话：星星为什么眨眼？因为它困了。\"}",
				"onShare");
		// The share picture is built off the main thread, so this waits up to 5000 ms for the
		// chooser to start.
		assertTrue(AppHarness.waitFor(() -> shadowOf(joke).peekNextStartedActivity() != null, 5000));
		Intent send = shadowOf(joke).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		// The stream Uri points at a file, so its path is decoded directly from disk.
		Bitmap picture = BitmapFactory.decodeFile(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
		// The QR footer fills the bottom 340 pixel rows; for a picture 1200 pixels high, the
		// footer starts at row 860.
		int top = picture.getHeight() - 340;
		int[] footer = new int[picture.getWidth() * 340];
		picture.getPixels(footer, 0, picture.getWidth(), 0, top, picture.getWidth(), 340);
		// The footer pixels become a luminance source exactly 340 rows high, which is binarized
		// and decoded; the QR text must be the store link for this package.
		String qr = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
				new RGBLuminanceSource(picture.getWidth(), 340, footer)))).getText();
		assertEquals("http://a.app.qq.com/o/simple.jsp?pkgname=com.velrivex.xingzuo", qr);
	}

	@Test
	public void offlineNoticeRetriesOnceOnline() {
		// The network is cleared only after MainAct has started, so only the joke page starts
		// offline.
		MoreJokeActivity joke = openJokes(false);
		View notice = joke.findViewById(R.id.unnetnotic);
		assertEquals(View.VISIBLE, notice.getVisibility());
		// A tap while still offline loads nothing, and the null last-loaded URL also shows that
		// nothing was loaded at start.
		notice.performClick();
		AppHarness.idle(100);
		assertNull(shadowOf(joke.fragment.webView).getLastLoadedUrl());

		// Adds a connected wifi entry while the active network stays null; the notice tap's check
		// passes with that alone.
		network().setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		notice.performClick();
		AppHarness.idle(100);
		// Once online, one tap hides the notice and loads URL_CAP.
		assertEquals(View.GONE, notice.getVisibility());
		assertEquals(ContantUrl.URL_CAP, shadowOf(joke.fragment.webView).getLastLoadedUrl());
	}

	private static MoreJokeActivity openJokes(boolean online) {
		// freshInstall must run before startMain, so every test starts from empty app state.
		AppHarness.freshInstall();
		MainAct main = AppHarness.startMain();
		if (!online) {
			network().clearAllNetworks();
			network().setActiveNetworkInfo(null);
		}
		main.starFragment.getView().findViewById(R.id.joke_img).performClick();
		return AppHarness.follow(main, MoreJokeActivity.class);
	}

	private static ShadowConnectivityManager network() {
		// Uses the application's ConnectivityManager, so changes made here are seen by every
		// activity in the test.
		return shadowOf((ConnectivityManager) org.robolectric.RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE));
	}
}
