/*
 * Drives the app's start under Robolectric for the tests: server() points the JVM's HTTP proxy at
 * one StandInServer, freshInstall() wipes the app's data folder on the host disk, and app()
 * creates GameApp only after both. launch(), startMain() and follow() then build each activity
 * from the intent the one before it started. Every step ends by running the main looper through
 * idle() or waitFor(), which advance Robolectric's paused looper in small steps while real sleeps
 * give the app's network and disk threads time to work. callPage() and pageAnswer() play a web
 * page's side of the app's JavaScript bridge.
 */
package com.velrivex.xingzuo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * Starts the app as Android does, under Robolectric: a fresh install, the stand-in server behind the JVM's HTTP
 * proxy, GameApp (created lazily, after both), then the launcher StartAct until it opens MainAct. Test classes run
 * with @LazyApplication(LazyLoad.ON) so that the install can be wiped before GameApp starts.
 */
public final class AppHarness {
	/**
	 * Folder the tests treat as the app's data directory: files the app writes are looked for
	 * under it, and freshInstall() removes it whole.
	 */
	public static final File DATA = new File("/data/data/com.velrivex.xingzuo");
	/**
	 * Null until the first server() call; static, so later calls in the same sandbox reuse the
	 * running server.
	 */
	private static StandInServer server;

	private AppHarness() {
	}

	/**
	 * The stand-in server, started once per Robolectric sandbox; the app reaches it through http.proxyHost/Port. A
	 * test class with other settings (such as NATIVE graphics) runs in a sandbox of its own, with its own server, so
	 * each call points the JVM's proxy at the server of the tests running now.
	 */
	public static StandInServer server() {
		if (server == null) {
			try {
				server = StandInServer.start();
			} catch (IOException e) {
				// A server that cannot start ends the test at once with an unchecked error, so
				// callers need not handle IOException.
				throw new IllegalStateException(e);
			}
		}
		// Set on every call, not only the first, because these JVM-wide properties may meanwhile
		// point at another sandbox's server.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
		return server;
	}

	/** Removes what an earlier start installed (database, pages, preferences written to the host disk). */
	public static void freshInstall() {
		delete(DATA);
	}

	private static void delete(File f) {
		// Children go first because File.delete removes a directory only when it is empty; for a
		// plain or missing file listFiles gives null and the loop is skipped.
		File[] children = f.listFiles();
		if (children != null) {
			for (File c : children) {
				delete(c);
			}
		}
		// The result is not checked, so anything that cannot be removed stays behind without an
		// error.
		f.delete();
	}

	/** Creates GameApp (lazily) and runs its start-up work. */
	public static GameApp app() {
		// server() must come first: with lazy loading, getApplication() below creates GameApp,
		// whose start-up requests must already see the proxy settings.
		server();
		GameApp app = (GameApp) RuntimeEnvironment.getApplication();
		// Gives GameApp's start-up threads, and the main-thread work they post, time to run before
		// a test reads their results.
		idle(300);
		return app;
	}

	/** Runs the main looper for about ms milliseconds of wall and looper time, so other threads can answer. */
	public static void idle(long ms) {
		long end = System.currentTimeMillis() + ms;
		// do-while, so the looper runs at least once even for ms of 0; each round moves the looper
		// clock 20 ms and sleeps 10 ms of real time, so idle(300) makes at most about 30 rounds.
		do {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			sleep(10);
		} while (System.currentTimeMillis() < end);
	}

	/** Runs the main looper until the condition holds or ms pass; returns the condition. */
	public static boolean waitFor(BooleanSupplier condition, long ms) {
		long end = System.currentTimeMillis() + ms;
		// The condition is checked before any idling, so one that already holds returns true at
		// once; false comes only once the deadline has passed with the condition still false.
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				return false;
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			sleep(10);
		}
		return true;
	}

	private static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			// Restores the interrupt flag that Thread.sleep cleared; the caller's loop keeps
			// going, and a later sleep then ends at once.
			Thread.currentThread().interrupt();
		}
	}

	/**
	 * Moves the JVM's time zone so that the local time is now hour:minute, as for a user in that zone (the app's
	 * hour checks read the real clock); returns the zone it replaced, for the test to restore.
	 */
	public static TimeZone localTime(int hour, int minute) {
		TimeZone old = TimeZone.getDefault();
		// Minutes since UTC midnight: epoch millis count UTC days, so dividing by 60000 and taking
		// the rest modulo 1440 gives the UTC time of day.
		long utcMinute = System.currentTimeMillis() / 60000 % 1440;
		// The offset that turns that UTC minute into the wanted one, first in 0..1439 and then
		// folded into -719..720. Example: at 22:00 UTC (1320), asking for 09:30 (570) gives
		// floorMod(-750) = 690, which is GMT+11:30; at 10:00 UTC, asking for 08:00 gives 1320,
		// folded to -120, which is GMT-02:00.
		int offset = (int) Math.floorMod(hour * 60 + minute - utcMinute, 1440L);
		offset = offset > 720 ? offset - 1440 : offset;
		int absOffset = Math.abs(offset);
		// A custom GMT+hh:mm or GMT-hh:mm id, which TimeZone.getTimeZone parses; the seconds
		// within the current minute are not matched.
		TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%s%02d:%02d", offset < 0 ? "-" : "+", absOffset / 60, absOffset % 60)));
		return old;
	}

	/** The launcher StartAct, run until it has asked for MainAct. */
	public static ActivityController<StartAct> launch() {
		app();
		ActivityController<StartAct> start = Robolectric.buildActivity(StartAct.class).setup();
		// The result is ignored: after 6 s launch() returns anyway, and a MainAct that was never
		// asked for then fails in follow() with its own message.
		waitFor(() -> shadowOf(start.get()).peekNextStartedActivity() != null, 6000);
		return start;
	}

	/** The whole start: StartAct, then the MainAct it opened, resumed and idle. */
	public static MainAct startMain() {
		ActivityController<StartAct> start = launch();
		// getNextStartedActivity takes the intent off the shadow's queue (launch only peeked at
		// it), so a later follow() does not see it again.
		Intent intent = shadowOf(start.get()).getNextStartedActivity();
		MainAct main = Robolectric.buildActivity(MainAct.class, intent).setup().get();
		idle(500);
		return main;
	}

	/** Opens the activity that from last asked for, as Android would. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T follow(Activity from, Class<T> expected) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null) {
			// If the activity recorded no start, the application's shadow is asked, for starts
			// made through a non-activity context.
			intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		}
		if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
			throw new AssertionError("expected " + expected.getSimpleName() + " to open, got " + intent);
		}
		T act = (T) Robolectric.buildActivity(expected, intent).setup().get();
		idle(300);
		return act;
	}

	/**
	 * A page's bridge call as a device makes it: {@code bridge.callRouterNativeFunc2017(JSON.stringify({method,
	 * data}), callback)} on the object the app registered as "bridge", from another thread (WebView's JavaBridge
	 * thread); then the main looper runs. data is the JSON of the page's data object.
	 */
	public static void callPage(WebView web, String method, String data, String callback) {
		Object bridge = shadowOf(web).getJavascriptInterface("bridge");
		// method and data are pasted in unescaped, so method must hold no quote or backslash and
		// data must already be JSON; for example, share with {"a":1} gives
		// {"method":"share","data":{"a":1}}.
		String json = "{\"method\":\"" + method + "\",\"data\":" + data + "}";
		AtomicReference<Throwable> failure = new AtomicReference<>();
		Thread bridgeThread = new Thread(() -> {
			try {
				// Looked up by name through reflection, so the bridge's method must be public and
				// take exactly two String arguments.
				bridge.getClass().getMethod("callRouterNativeFunc2017", String.class, String.class)
						.invoke(bridge, json, callback);
			} catch (ReflectiveOperationException e) {
				// An exception thrown inside the bridge arrives wrapped in
				// InvocationTargetException and is unwrapped here; a missing method has no cause,
				// so it is kept as it is.
				failure.set(e.getCause() != null ? e.getCause() : e);
			}
		}, "JavaBridge");
		bridgeThread.start();
		try {
			// join makes the call synchronous, so any failure is known before the looper runs the
			// work the bridge posted.
			bridgeThread.join();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		if (failure.get() != null) {
			throw new AssertionError("bridge call " + method + " failed", failure.get());
		}
		idle(300);
	}

	/** The JSON the app last handed to a page's callback, from its "javascript:callback('...')" url. */
	public static JSONObject pageAnswer(WebView web, String callback) {
		String url = shadowOf(web).getLastLoadedUrl();
		String head = "javascript:" + callback + "('";
		// Only the last loaded url counts, so any later loadUrl on the same WebView hides the
		// answer.
		if (url == null || !url.startsWith(head) || !url.endsWith("')")) {
			throw new AssertionError("no answer to " + callback + ", last url " + url);
		}
		String quoted = url.substring(head.length(), url.length() - 2);
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < quoted.length(); i++) {
			char c = quoted.charAt(i);
			if (c == '\'') {
				throw new AssertionError("the answer's script literal ends early: " + url);
			}
			// A backslash takes the next character literally, so it\'s becomes it's and a doubled
			// backslash becomes one; a lone backslash at the very end is kept.
			text.append(c == '\\' && i + 1 < quoted.length() ? quoted.charAt(++i) : c);
		}
		return JSON.parseObject(text.toString());
	}
}
