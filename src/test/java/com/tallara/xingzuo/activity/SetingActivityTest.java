/*
 * Tests the settings screen, which is opened from MainAct's life tab, and clicks its list rows by
 * position: row 0 is the push switch, 1 is feedback, 2 is share and 3 is rate. The push test
 * builds PushService by hand from the start intent that MainAct sent, then feeds it each later
 * start intent that settings sends, so the service under test runs the same commands the app
 * issues. The fields zone and service hold what a test changed, and tearDown undoes it: it sends
 * the service a switch-close command and restores the default time zone.
 */
package com.tallara.xingzuo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.ImageView;
import android.widget.ListView;

import com.tallara.xingzuo.service.push.PushService;
import com.velrivex.xingzuo.AppHarness;
import com.velrivex.xingzuo.MainAct;
import com.velrivex.xingzuo.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.TimeZone;

/** The settings screen, opened from the life tab's settings button. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SetingActivityTest {
	/**
	 * The default time zone from before the test, as returned by AppHarness.localTime; it stays
	 * null when the test does not move the clock.
	 */
	private TimeZone zone;
	/**
	 * Set only by the push test; tearDown skips the close command when it is null.
	 */
	private ServiceController<PushService> service;

	@After
	public void tearDown() {
		if (service != null) {
			// The "cmd" extra carries a drawable id as its value, the same id the switch stores as
			// its status; start id 9 is just distinct from the test's ids 1 to 3.
			service.withIntent(new Intent().putExtra("cmd", R.drawable.swichclose)).startCommand(0, 9);
		}
		if (zone != null) {
			TimeZone.setDefault(zone);
		}
	}

	private static SetingActivity openSettings(MainAct main) {
		main.mMain_life.performClick();
		// The 300 ms idle lets the life fragment's view appear before its settings image is looked
		// up.
		AppHarness.idle(300);
		main.lifeFragment.getView().findViewById(R.id.setting_img).performClick();
		return AppHarness.follow(main, SetingActivity.class);
	}

	private static ListView click(SetingActivity settings, int row) {
		ListView list = (ListView) settings.findViewById(R.id.listView);
		// Clicks the on-screen child, passing the row as both position and id, so the row must
		// already be laid out.
		list.performItemClick(list.getChildAt(row), row, row);
		AppHarness.idle(300);
		return list;
	}

	/** The switch image on screen, against the drawable it should be. */
	private static void assertSwitch(SetingActivity settings, ListView list, int drawable) {
		// Row 0 is the push switch; its image and the stored status must agree.
		ImageView image = (ImageView) list.getChildAt(0).findViewById(R.id.image);
		assertEquals(drawable, shadowOf(image.getDrawable()).getCreatedFromResId());
		// The stored SWITCH_STATUS is the drawable id itself; the default 0 never matches a real
		// drawable id, so a missing value fails the check.
		assertEquals(drawable, settings.getSharedPreferences("NOTICE_STATUS_2017", Context.MODE_PRIVATE)
				.getInt("SWITCH_STATUS", 0));
	}

	@Test
	public void pushSwitchFlipsStoresAndStopsOrRestartsThePushTimer() {
		// The clock is set to 18:30, which is before the 19:00 push, so nothing is due yet.
		zone = AppHarness.localTime(18, 30);
		AppHarness.freshInstall();
		MainAct main = AppHarness.startMain();
		// today is the install's 4th day, whose push is due at 19:00
		SharedPreferences sp = main.getSharedPreferences("DIALOG_SHOW_STATUS", Context.MODE_PRIVATE);
		// 4 * 24 * 3600 * 1000L is 345,600,000 ms; the L suffix makes the last multiply a long.
		sp.edit().putLong("installDate", System.currentTimeMillis() - 4 * 24 * 3600 * 1000L).commit();
		// MainAct starts PushService when it launches; reading the intent here also clears it from
		// the queue.
		Intent start = shadowOf(main).getNextStartedService();
		assertEquals(PushService.class.getName(), start.getComponent().getClassName());
		service = Robolectric.buildService(PushService.class, start).create().startCommand(0, 1);
		SetingActivity settings = openSettings(main);

		// A fresh install starts with the switch open, so the first click closes it.
		ListView list = click(settings, 0);
		assertSwitch(settings, list, R.drawable.swichclose);
		// Forwards the stop command that settings sent, so the service stops its timer.
		service.withIntent(shadowOf(settings).getNextStartedService()).startCommand(0, 2);
		Robolectric.buildActivity(MainAct.class).setup();
		// With the switch closed, a new MainAct launch must start no service.
		assertNull("the next start leaves the service off", shadowOf(main).getNextStartedService());

		// Moves the clock past 19:00, so the day's push is already due when the timer restarts.
		AppHarness.localTime(19, 30);
		click(settings, 0);
		assertSwitch(settings, list, R.drawable.switchopen);
		service.withIntent(shadowOf(settings).getNextStartedService()).startCommand(0, 3);
		NotificationManager nm = (NotificationManager) main.getApplicationContext()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// A restarted timer checks at once, so the notification that is already due appears within
		// 3000 ms.
		assertTrue("a new timer checks at once", AppHarness.waitFor(() -> shadowOf(nm).size() == 1, 3000));
		Robolectric.buildActivity(MainAct.class).setup();
		// With the switch open again, a new launch starts PushService once more.
		assertEquals(PushService.class.getName(), shadowOf(main).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void feedbackShareAndRateRows() {
		AppHarness.freshInstall();
		SetingActivity settings = openSettings(AppHarness.startMain());
		click(settings, 1);
		// The feedback row opens an alert dialog titled "意见反馈".
		assertEquals("意见反馈", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());

		click(settings, 2);
		Intent chooser = shadowOf(settings).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("星座运势", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("新鲜有趣的星座运势大全，您的星座私人顾问"));
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(" http://a.app.qq.com/o/simple.jsp?pkgname=com.velrivex.xingzuo"));
		assertEquals("text/plain", send.getType());
		// The share row sends plain text only, with no image stream, unlike the picture shares on
		// the web pages.
		assertNull(send.getParcelableExtra(Intent.EXTRA_STREAM));

		click(settings, 3);
		Intent store = shadowOf(settings).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		// The rate row opens the market details URI for the app's own package.
		assertEquals("market://details?id=com.velrivex.xingzuo", store.getDataString());
	}
}
