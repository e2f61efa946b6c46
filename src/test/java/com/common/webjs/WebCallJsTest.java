/*
 * Robolectric tests that open the life tab's WebView and drive the JS bridge the way the page
 * does. Each call goes through AppHarness.callPage with a method name, a JSON argument and a
 * callback name, and AppHarness.pageAnswer reads the reply. One test checks the app-info reply and
 * an encode-decode round trip. The other checks that bridge calls start the picture and main
 * screens and log an analytics event.
 */
package com.common.webjs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.tallara.xingzuo.activity.WebPictureActivity;
import com.velrivex.xingzuo.AppHarness;
import com.velrivex.xingzuo.MainAct;
import com.velrivex.xingzuo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLog;

/**
 * The JS bridge (WebCallJs) of the web pages, called as the life page would call it.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class WebCallJsTest {

	@Test
	public void pageCallsAreAnswered() {
		WebView web = lifePage();
		AppHarness.callPage(web, "getAppInfo", "{}", "onAppInfo");
		JSONObject info = AppHarness.pageAnswer(web, "onAppInfo");
		// Replies wrap their data in result beside an err object, whose code is "0" here.
		assertEquals("0", info.getJSONObject("err").getString("code"));
		assertEquals("com.velrivex.xingzuo", info.getJSONObject("result").getString("pkg"));
		assertTrue(info.getJSONObject("result").getJSONObject("param").containsKey("ShowXingWen"));

		AppHarness.callPage(web, "dbtEncode", "{\"str\":\"双鱼座 page=2\"}", "onEncode");
		String encoded = AppHarness.pageAnswer(web, "onEncode").getJSONObject("result").getString("str");
		// This only shows that the text changed; the round trip below shows the encoding can be
		// undone.
		assertNotEquals("双鱼座 page=2", encoded);
		AppHarness.callPage(web, "dbtDecode", "{\"str\":\"" + encoded + "\"}", "onDecode");
		assertEquals("双鱼座 page=2", AppHarness.pageAnswer(web, "onDecode").getJSONObject("result").getString("str"));
	}

	@Test
	public void pageCallsOpenScreensAndReport() {
		WebView web = lifePage();
		AppHarness.callPage(web, "PICCLICK_SHOW", "{\"plasid\":\"203\"}", "onPic");
		// getNextStartedActivity hands out started intents one at a time in order, so each call
		// here must start exactly one screen before the next is read.
		Intent pictures = shadowOf((Activity) web.getContext()).getNextStartedActivity();
		assertEquals(WebPictureActivity.class.getName(), pictures.getComponent().getClassName());
		assertEquals("203", pictures.getStringExtra("pickey"));

		AppHarness.callPage(web, "openMainUrl", "{}", "onMain");
		Intent home = shadowOf((Activity) web.getContext()).getNextStartedActivity();
		assertEquals(MainAct.class.getName(), home.getComponent().getClassName());

		// Cleared first, so only this call's log is searched.
		ShadowLog.clear();
		AppHarness.callPage(web, "addUMengClickStat", "{\"category\":\"life\",\"label\":\"tips\"}", "onStat");
		assertTrue(ShadowLog.getLogsForTag("BaseActivityHelper").stream().anyMatch(l -> l.msg.equals("event life: tips")));
	}

	private static WebView lifePage() {
		// Each test starts from a fresh install, so it does not depend on state saved by another
		// test.
		AppHarness.freshInstall();
		MainAct main = AppHarness.startMain();
		main.findViewById(R.id.main_life).performClick();
		// Lets queued work run so the life fragment and its WebView exist before the lookup.
		AppHarness.idle(300);
		return main.lifeFragment.getView().findViewById(R.id.news_webview);
	}
}
