/*
 * Exercises the star tab's own controls on a fresh install: the banner's slots and urls, the gift
 * button's alternating pages, the joke button, the switches that hide buttons, and the star picker
 * online and offline. tapBanner moves the banner to a slot and clicks the page that lies at the
 * pager's scroll position, then returns the url from the started intent. Switches changed by a
 * test are set back in a finally block so later tests start with them on.
 */
package com.tallara.xingzuo.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.banner.view.Banner;
import com.common.ui.StarSelectDialog;
import com.common.utils.GlobalConstants;
import com.common.utils.StarUtils;
import com.pdragon.ad.AdsManager;
import com.pdragon.ad.AdsManagerTemplate.AppSwitchType;
import com.tallara.xingzuo.activity.MoreJokeActivity;
import com.tallara.xingzuo.activity.WebDetialActivity;
import com.velrivex.xingzuo.AppHarness;
import com.velrivex.xingzuo.MainAct;
import com.velrivex.xingzuo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The star tab: banner, gift and joke buttons, and the star picker of the home fortune. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class StarFragmentTest {

	private static MainAct start() {
		AppHarness.freshInstall();
		return AppHarness.startMain();
	}

	private static View find(MainAct main, int id) {
		return main.starFragment.getView().findViewById(id);
	}

	/** Taps the banner page that shows the given slot; returns the url the opened page got. */
	private static String tapBanner(MainAct main, int slot) {
		Banner banner = (Banner) find(main, R.id.banner);
		// Autoplay is stopped so the pager does not move between choosing the page and clicking
		// it.
		banner.stopAutoPlay();
		ViewPager pager = (ViewPager) banner.findViewById(R.id.bannerViewPager);
		// Slot s is shown as pager item s + 1, without animation so the scroll position is final
		// after the short pause.
		pager.setCurrentItem(slot + 1, false);
		AppHarness.idle(100);
		for (int c = 0; c < pager.getChildCount(); c++) {
			// Only the child whose left edge equals the scroll offset is on screen, so only that
			// page is clicked.
			if (pager.getChildAt(c).getLeft() == pager.getScrollX()) {
				pager.getChildAt(c).performClick();
			}
		}
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(WebDetialActivity.class.getName(), intent.getComponent().getClassName());
		return intent.getStringExtra("weburl");
	}

	@Test
	public void bannerShowsTwoSlotsOpensTheirUrlsAndRotatesSlotOneOnHide() {
		MainAct main = start();
		String[] urls = main.getResources().getStringArray(R.array.banner_url);
		Banner banner = (Banner) find(main, R.id.banner);
		// The indicator holds one dot per slot, so two dots mean two banner slots.
		assertEquals(2, ((LinearLayout) banner.findViewById(R.id.indicatorInside)).getChildCount());
		assertEquals(urls[0], tapBanner(main, 0));
		assertEquals(urls[1], tapBanner(main, 1));

		// Hiding the star tab and showing it again changes what slot 1 shows.
		main.mMain_life.performClick();
		AppHarness.idle(200);
		main.mMain_star.performClick();
		AppHarness.idle(200);
		assertEquals(urls[0], tapBanner(main, 0));
		// After that, slot 0 keeps the first url while slot 1 carries the third url and the third
		// title.
		assertEquals(urls[2], tapBanner(main, 1));
		TextView title = (TextView) banner.findViewById(R.id.bannerTitle);
		assertEquals(main.getResources().getStringArray(R.array.banner_title)[2], title.getText().toString());
	}

	@Test
	public void giftButtonAlternatesItsTwoPagesAndJokeButtonOpensJokes() {
		MainAct main = start();
		// Three taps expect the first page, the second, then the first again, so the button
		// alternates.
		String[] expected = {GlobalConstants.GIFT_URL_1, GlobalConstants.GIFT_URL_2, GlobalConstants.GIFT_URL_1};
		for (String url : expected) {
			find(main, R.id.gift_img).performClick();
			Intent intent = shadowOf(main).getNextStartedActivity();
			assertEquals(WebDetialActivity.class.getName(), intent.getComponent().getClassName());
			assertEquals(url, intent.getStringExtra("weburl"));
		}
		find(main, R.id.joke_img).performClick();
		AppHarness.follow(main, MoreJokeActivity.class);
	}

	@Test
	public void offSwitchesHideTheNewsTabAndTheButtons() {
		// Both switches are off before the main screen starts, so its views are built hidden.
		AdsManager.setAppSwitch(AppSwitchType.POLICY, false);
		AdsManager.setAppSwitch(AppSwitchType.DOWNLOAD, false);
		try {
			MainAct main = start();
			assertEquals(View.GONE, main.mMain_book.getVisibility());
			assertEquals(View.GONE, find(main, R.id.gift_img).getVisibility());
			assertEquals(View.GONE, find(main, R.id.joke_img).getVisibility());
		} finally {
			AdsManager.setAppSwitch(AppSwitchType.POLICY, true);
			AdsManager.setAppSwitch(AppSwitchType.DOWNLOAD, true);
		}
	}

	@Test
	public void starPickerStoresTheStarAndShowsItsIconNameAndDates() {
		MainAct main = start();
		find(main, R.id.change_img).performClick();
		StarSelectDialog dialog = (StarSelectDialog) ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.shiziStar).performClick();
		AppHarness.idle(200);
		assertFalse(dialog.isShowing());
		// Type 5 is stored for the tapped star, and its date range is entry 4 of star_data, one
		// below the type.
		assertEquals(5, StarUtils.getStoreStarType(main));
		assertEquals("狮子座", ((TextView) find(main, R.id.star_type_txt)).getText().toString());
		assertEquals(main.getResources().getStringArray(R.array.star_data)[4],
				((TextView) find(main, R.id.star_time)).getText().toString());
		ImageView icon = (ImageView) find(main, R.id.star_img);
		// The icon is checked by the drawable resource it was created from.
		assertEquals(R.drawable.sshizi, shadowOf(icon.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void starPickerOfflineOnlyToasts() {
		MainAct main = start();
		// With the default network inactive, the change button should only toast.
		shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(false);
		find(main, R.id.change_img).performClick();
		AppHarness.idle(200);
		assertEquals("网络中断！", ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowDialog.getLatestDialog() instanceof StarSelectDialog);
		// The stored star stays 1, the type after a fresh install.
		assertEquals(1, StarUtils.getStoreStarType(main));
	}
}
