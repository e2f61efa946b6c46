/*
 * Drives PushService with a chosen local time and chosen install data. Each test moves the time
 * zone so local time falls before or inside the 19:00 hour, creates the application so it records
 * installDate, rewrites installDate and the last push time, then sends start commands; posted()
 * reads the notification with id 1. tearDown sends the close command to a service built in the
 * test and puts back the time zone saved from the first localTime call.
 */
package com.tallara.xingzuo.service.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.webkit.WebView;

import com.tallara.xingzuo.activity.WebFirstActivity;
import com.velrivex.xingzuo.AppHarness;
import com.velrivex.xingzuo.MainAct;
import com.velrivex.xingzuo.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLog;

import java.util.TimeZone;

/**
 * PushService's day-offset pushes. Its checks read the real clock, so each test moves the time zone to put the
 * local time in or out of the entries' hour (19:00) and stores the install date so that today is a known offset.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PushServiceTest {
	/**
	 * One day in milliseconds, 86,400,000.
	 */
	private static final long DAY = 24 * 60 * 60 * 1000L;
	/**
	 * The zone in force before the test moved it, restored in tearDown.
	 */
	private TimeZone zone;
	private ServiceController<PushService> service;

	@After
	public void tearDown() {
		// Only a service built during the test gets the close command.
		if (service != null) {
			command(R.drawable.swichclose);
		}
		if (zone != null) {
			TimeZone.setDefault(zone);
		}
	}

	/** What the app recorded at install, moved back by days; lastPush 0 means no push yet. */
	private static void installed(long days, long lastPush) {
		SharedPreferences sp = RuntimeEnvironment.getApplication().getSharedPreferences("DIALOG_SHOW_STATUS",
				Context.MODE_PRIVATE);
		// The app writes installDate itself after starting; waiting for it ensures the value
		// written next is the one left in place.
		assertTrue(AppHarness.waitFor(() -> sp.getLong("installDate", 0) != 0, 3000));
		long now = System.currentTimeMillis();
		// With days 4, installDate becomes now minus 345,600,000 ms; commit writes synchronously,
		// so the service reads the new values.
		sp.edit().putLong("installDate", now - days * DAY).putLong("PUSH_OK_HISTDORY", lastPush).commit();
	}

	/** A start command to the service, as the switch sends it (0: none, as MainAct); its timer checks at once. */
	private void command(int cmd) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PushService.class);
		// A cmd of 0 sends no extra, the same intent MainAct sends.
		if (cmd != 0) {
			intent.putExtra("cmd", cmd);
		}
		// The controller is built once and reused, so later commands reach the same service
		// instance.
		if (service == null) {
			service = Robolectric.buildService(PushService.class, intent).create();
		}
		service.withIntent(intent).startCommand(0, 1);
		// The pause lets the service's timer run its first check.
		AppHarness.idle(500);
	}

	private static NotificationManager notifications() {
		return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
	}

	private static Notification posted() {
		// Notification id 1 is the one the service posts.
		return shadowOf(notifications()).getNotification(1);
	}

	@Test
	public void dayFourPushAtSevenPostsOnceAndOpensItsUrl() throws Exception {
		zone = AppHarness.localTime(19, 30);
		AppHarness.freshInstall();
		MainAct main = AppHarness.startMain();
		installed(4, 0);
		// The service is built from the intent MainAct started, so it gets exactly what the app
		// sends.
		Intent start = shadowOf(main).getNextStartedService();
		service = Robolectric.buildService(PushService.class, start).create().startCommand(0, 1);
		assertTrue(AppHarness.waitFor(() -> posted() != null, 3000));
		Notification n = posted();
		assertEquals("恭喜您！收到一个超级大红包！", n.extras.getString(Notification.EXTRA_TITLE));
		PendingIntent tap = n.contentIntent;

		// at most once a day: cleared, then a fresh timer checks again
		notifications().cancelAll();
		command(R.drawable.swichclose);
		command(R.drawable.switchopen);
		assertNull(posted());

		// Old logs are cleared so only the event logged for this tap is found.
		ShadowLog.clear();
		tap.send();
		WebFirstActivity web = AppHarness.follow(main, WebFirstActivity.class);
		String url = shadowOf((WebView) web.findViewById(R.id.detial_webview)).getLastLoadedUrl();
		assertTrue(url, url.startsWith("https://engine.tuia.cn/index/activity"));
		assertTrue(ShadowLog.getLogsForTag("BaseActivityHelper").stream()
				.anyMatch(l -> l.msg.equals("event push: gua")));
	}

	@Test
	public void aMissedFirstPushLeavesTheCycleGoing() {
		zone = AppHarness.localTime(19, 30);
		AppHarness.freshInstall();
		AppHarness.app();
		// day 8 since install, and the day-4 push never went out (the phone was off)
		installed(8, 0);
		command(0);
		Notification n = posted();
		assertNotNull(n);
		assertEquals("偷偷发您一个福利，刮开看看!", n.extras.getString(Notification.EXTRA_TITLE));
	}

	@Test
	public void cycleEntryPostsOnlyInItsHour() {
		zone = AppHarness.localTime(18, 30);
		AppHarness.freshInstall();
		AppHarness.app();
		// day 37 since install is day 8 of the second 29-day cycle; the last push was days ago
		installed(29 + 8, System.currentTimeMillis() - 3 * DAY);
		command(0);
		// At 18:30 the entry's hour has not come, so nothing is posted.
		assertNull(posted());

		// Moving the clock into the hour and restarting the timer makes the same entry post.
		AppHarness.localTime(19, 30);
		command(R.drawable.swichclose);
		command(R.drawable.switchopen);
		Notification n = posted();
		assertNotNull(n);
		assertEquals("偷偷发您一个福利，刮开看看!", n.extras.getString(Notification.EXTRA_TITLE));
		Intent open = shadowOf(n.contentIntent).getSavedIntent();
		assertTrue(open.getStringExtra("notifical_web").startsWith("http://buy.bianxianmao.com/"));
	}
}
