/*
 * Checks the local pages: the life tab loads its page from the unpacked folder, then the test
 * plays the page's bridge calls through AppHarness.callPage and checks the nav bar and each detail
 * screen a call opens. The helpers read the detail screen's last loaded url and title text, and
 * feed a page title through the WebView's chrome client as a loading page would. The second test
 * writes a page file before the application object exists and checks that startup leaves that file
 * as it was.
 */
package com.tallara.xingzuo.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.tallara.xingzuo.activity.SetingActivity;
import com.tallara.xingzuo.activity.WebDetialActivity;
import com.tallara.xingzuo.activity.WebFirstActivity;
import com.velrivex.xingzuo.AppHarness;
import com.velrivex.xingzuo.Constants;
import com.velrivex.xingzuo.MainAct;
import com.velrivex.xingzuo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The local H5 pages unpacked from war.zip: the life tab with its bridge calls, and the start that keeps pages
 * already unpacked (or hot-patched).
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class LocalPagesTest {

	@Test
	public void lifeTabStylesItsBarAndOpensItsEntries() {
		AppHarness.freshInstall();
		MainAct main = AppHarness.startMain();
		// The life tab is opened by clicking its tab view, and the short pause lets the fragment
		// load its page.
		main.findViewById(R.id.main_life).performClick();
		AppHarness.idle(300);
		View life = main.lifeFragment.getView();
		WebView web = life.findViewById(R.id.news_webview);
		assertEquals(Constants.LifeUrl, shadowOf(web).getLastLoadedUrl());
		// The page file must exist in the unpacked folder, not only be named by the loaded url.
		assertTrue(new File(Constants.documentPath + "life.html").isFile());

		// The page's onload call, from the bridge thread as on a device.
		AppHarness.callPage(web, "chgNavStyle", "{\"navTitle\":\"生活\",\"navColor\":\"6A5ACD\"}", "lifeNavCallback");
		// The nav title is shown in the root_view text view.
		assertEquals("生活", ((TextView) life.findViewById(R.id.root_view)).getText().toString());
		// A six-digit colour gets full alpha: 6A5ACD becomes 0xFF6A5ACD.
		assertEquals(0xFF6A5ACD, ((ColorDrawable) life.findViewById(R.id.title_base).getBackground()).getColor());

		// A nav title stays when the page reports its own; a colour alone fills the bar, which takes the page's title.
		AppHarness.callPage(web, "openUrlChgNav",
				"{\"url\":\"discovery.html\",\"navTitle\":\"本月星座运程\",\"navColor\":\"FF8C00\"}", "lifeOpenCallback");
		WebDetialActivity discovery = AppHarness.follow(main, WebDetialActivity.class);
		// A relative url is loaded from COPYPATH_ROOT, so discovery.html becomes that root
		// followed by the name.
		assertEquals(Constants.COPYPATH_ROOT + "discovery.html", loaded(discovery));
		// The page reports its own title after loading; the nav title passed in the call must
		// still win.
		pageTitle(discovery, "发现");
		assertEquals("本月星座运程", title(discovery));
		AppHarness.callPage(web, "openUrlChgNav", "{\"url\":\"discovery.html\",\"navColor\":\"8B4513\"}", "lifeOpenCallback");
		WebDetialActivity brown = AppHarness.follow(main, WebDetialActivity.class);
		View bar = brown.findViewById(R.id.title_txt);
		assertEquals(0xFF8B4513, ((ColorDrawable) bar.getBackground()).getColor());
		// With no nav title the coloured bar is as wide as title_base.
		assertEquals(brown.findViewById(R.id.title_base).getWidth(), bar.getWidth());
		pageTitle(brown, "发现");
		// With a colour only, the title is the one the page reported.
		assertEquals("发现", title(brown));

		String luck = "http://life.studio.example/xingzuo/luck.html";
		AppHarness.callPage(web, "openUrlWithShareIcon", "{\"url\":\"" + luck + "\",\"navTitle\":\"每日好运\","
				+ "\"navColor\":\"DB7093\",\"shareUrl\":\"" + luck + "\",\"shareText\":\"好运小提示\"}", "lifeOpenCallback");
		WebDetialActivity shared = AppHarness.follow(main, WebDetialActivity.class);
		// An absolute url is loaded as given, without the COPYPATH_ROOT prefix.
		assertEquals(luck, loaded(shared));
		assertEquals("每日好运", title(shared));
		shared.findViewById(R.id.right_button).performClick();
		// The share button starts a chooser; the send intent is read from its EXTRA_INTENT.
		Intent send = shadowOf(shared).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		// The shared text is shareText, a space, then shareUrl.
		assertEquals("好运小提示 " + luck, send.getStringExtra(Intent.EXTRA_TEXT));

		String help = "http://life.studio.example/xingzuo/help.html";
		// The right icon comes from a file in the unpacked folder, and tapping it opens
		// icoClickUrl.
		AppHarness.callPage(web, "openUrlWithRIcon", "{\"url\":\"my.html\",\"navTitle\":\"我的\",\"icoFilePath\":\""
				+ Constants.documentPath + "images/ricon.png\",\"icoClickUrl\":\"" + help + "\"}", "lifeOpenCallback");
		WebDetialActivity mine = AppHarness.follow(main, WebDetialActivity.class);
		assertEquals(Constants.COPYPATH_ROOT + "my.html", loaded(mine));
		assertEquals("我的", title(mine));
		View icon = mine.findViewById(R.id.right_button);
		// An icon loaded from a file is expected as a BitmapDrawable.
		assertTrue(((android.widget.ImageView) icon).getDrawable() instanceof BitmapDrawable);
		icon.performClick();
		// The help page is started from the detail screen, so it is followed from there and not
		// from main.
		WebFirstActivity helpPage = AppHarness.follow(mine, WebFirstActivity.class);
		assertEquals(help, loaded(helpPage));

		life.findViewById(R.id.setting_img).performClick();
		AppHarness.follow(main, SetingActivity.class);
	}

	@Test
	public void startKeepsPagesAlreadyUnpacked() throws IOException {
		AppHarness.freshInstall();
		// The app's data folder for unpacked pages, created here before the application object
		// exists.
		File pages = new File("/data/data/com.velrivex.xingzuo/save_document");
		pages.mkdirs();
		// discovery.html: a page of war.zip that the hot patch does not bring.
		File discovery = new File(pages, "discovery.html");
		// Marker content that no unpacking would produce, so any rewrite of the file shows.
		Files.write(discovery.toPath(), "<p>kept</p>".getBytes(StandardCharsets.UTF_8));
		// Creating the application runs its startup, and the pause gives any unpacking time to
		// finish before the file is read back.
		AppHarness.app();
		AppHarness.idle(1500);
		assertEquals("<p>kept</p>", new String(Files.readAllBytes(discovery.toPath()), StandardCharsets.UTF_8));
	}

	private static String loaded(android.app.Activity screen) {
		// The url last loaded in the detail screen's WebView.
		return shadowOf((WebView) screen.findViewById(R.id.detial_webview)).getLastLoadedUrl();
	}

	/**
	 * Calls the chrome client's onReceivedTitle as a WebView would once the page has its title.
	 */
	private static void pageTitle(android.app.Activity screen, String pageTitle) {
		WebView web = screen.findViewById(R.id.detial_webview);
		shadowOf(web).getWebChromeClient().onReceivedTitle(web, pageTitle);
	}

	private static String title(android.app.Activity screen) {
		return ((TextView) screen.findViewById(R.id.title_txt)).getText().toString();
	}
}
