/*
 * Tests the two web screens that tab pages open. The calculate test reads the bundled index page
 * under Constants.documentPath, finds its first href, and passes that link through the tab
 * WebView's client, so the test follows the real link. Both tests call the WebViewClient and
 * WebChromeClient directly through ShadowWebView, reporting the page as finished before asking
 * whether a link is taken over. Then they check the opened screen's URL, its title, its share
 * text, and how back and close behave.
 */
package com.tallara.xingzuo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.velrivex.xingzuo.AppHarness;
import com.velrivex.xingzuo.Constants;
import com.velrivex.xingzuo.MainAct;
import com.velrivex.xingzuo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowWebView;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * WebFirstActivity and WebDetialActivity as the tabs' pages open them: url, title, share button, back and close.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class WebScreensTest {

	@Test
	public void calculateEntryOpensSharedPageTitledByTidobs() throws IOException {
		AppHarness.freshInstall();
		MainAct main = AppHarness.startMain();
		// The 300 ms idle lets the calculate fragment create its WebView before it is read.
		main.findViewById(R.id.main_calculate).performClick();
		AppHarness.idle(300);
		WebView calc = main.calculateFragment.getView().findViewById(R.id.news_webview);
		assertEquals(Constants.CalulateUrl, shadowOf(calc).getLastLoadedUrl());
		String page = new String(Files.readAllBytes(Paths.get(Constants.documentPath, "tools/xingzuocesuan/index.html")),
				StandardCharsets.UTF_8);
		// Takes the first quoted href in the page file, so the test follows whatever link the page
		// puts first.
		Matcher entry = Pattern.compile("href=\"([^\"]+)\"").matcher(page);
		assertTrue(entry.find());
		String link = entry.group(1);

		// The page is reported as finished first; only then is the link handed to the client.
		shadowOf(calc).getWebViewClient().onPageFinished(calc, Constants.CalulateUrl);
		// Returning true means the client handles the link itself by opening WebFirstActivity, not
		// the tab's WebView.
		assertTrue(shadowOf(calc).getWebViewClient().shouldOverrideUrlLoading(calc, link));
		WebFirstActivity first = AppHarness.follow(main, WebFirstActivity.class);
		WebView web = first.findViewById(R.id.detial_webview);
		assertEquals(link, shadowOf(web).getLastLoadedUrl());
		// The title is already set when the screen opens, before any page title arrives.
		assertEquals("星座配对", title(first));

		shadowOf(web).getWebChromeClient().onReceivedTitle(web, "星座配对");
		first.findViewById(R.id.right_button).performClick();
		Intent send = shadowOf(first).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		// The share text is the current title, a space, and the loaded link.
		assertEquals("星座配对 " + link, send.getStringExtra(Intent.EXTRA_TEXT));

		first.findViewById(R.id.back_img).performClick();
		// With no WebView history, the back image closes the screen at once.
		assertTrue(first.isFinishing());
	}

	@Test
	public void lifeLinkOpensDetailTitledByPageWhoseBackWalksHistory() {
		AppHarness.freshInstall();
		MainAct main = AppHarness.startMain();
		main.findViewById(R.id.main_life).performClick();
		AppHarness.idle(300);
		WebView life = main.lifeFragment.getView().findViewById(R.id.news_webview);
		String tips = "http://life.studio.example/xingzuo/tips.html";
		// A phone link, whose uri has no query to read, while the page still loads.
		assertFalse(shadowOf(life).getWebViewClient().shouldOverrideUrlLoading(life, "tel:10086"));
		// After the page finishes, an http link is taken over and opens the detail screen.
		shadowOf(life).getWebViewClient().onPageFinished(life, Constants.LifeUrl);
		assertTrue(shadowOf(life).getWebViewClient().shouldOverrideUrlLoading(life, tips));

		WebDetialActivity detail = AppHarness.follow(main, WebDetialActivity.class);
		WebView web = detail.findViewById(R.id.detial_webview);
		ShadowWebView shadow = shadowOf(web);
		assertEquals(tips, shadow.getLastLoadedUrl());
		shadow.getWebChromeClient().onReceivedTitle(web, "星座小贴士");
		// The detail screen's title follows the title the page reports.
		assertEquals("星座小贴士", title(detail));

		// A link inside the page opens in the same screen.
		String more = "http://life.studio.example/xingzuo/more.html";
		shadow.pushEntryToHistory(tips);
		shadow.getWebViewClient().onPageFinished(web, tips);
		// A link on the detail page loads in the same WebView rather than opening another screen.
		assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, more));
		assertEquals(more, shadow.getLastLoadedUrl());
		shadow.pushEntryToHistory(more);

		detail.findViewById(R.id.back_img).performClick();
		// With the history entries pushed above, the back image goes back one page and keeps the
		// screen open.
		assertEquals(1, shadow.getGoBackInvocations());
		assertFalse(detail.isFinishing());
		detail.findViewById(R.id.close_img).performClick();
		// The close image finishes the screen no matter what the history holds.
		assertTrue(detail.isFinishing());
	}

	private static String title(Activity screen) {
		return ((TextView) screen.findViewById(R.id.title_txt)).getText().toString();
	}
}
