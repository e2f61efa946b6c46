/*
 * Checks the start from a wiped install: StartAct hands over to MainAct, GameApp's background init
 * fills the database, pages and preferences, the push switch decides whether PushService starts,
 * and the bottom tabs swap fragments. Each test wipes the data folder first because files and
 * preferences on the host disk outlive a test. Results written from other threads are polled with
 * waitFor rather than read once.
 */
package com.velrivex.xingzuo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RadioButton;

import com.common.utils.GlobalUtil;
import com.tallara.xingzuo.service.push.PushService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;
import java.util.Collections;

/** Start (GameApp's init, StartAct, PushService) and the four main tabs. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MainActTest {

	@Test
	public void startInitsAppOpensMainAndStartsPush() {
		AppHarness.freshInstall();
		ActivityController<StartAct> start = AppHarness.launch();
		MainAct main = AppHarness.follow(start.get(), MainAct.class);
		GameApp app = GameApp.getInstance();
		// StartAct finishes itself once it has opened MainAct.
		assertTrue(start.get().isFinishing());
		Intent push = shadowOf(app).getNextStartedService();
		assertEquals(PushService.class.getName(), push.getComponent().getClassName());
		assertEquals(View.VISIBLE, main.mMain_book.getVisibility());

		// Read with no wait, so the star rows must already be in the database by the time MainAct
		// is idle.
		assertEquals(12, app.starDaoSession.getStarCollageDao().count());
		assertTrue(AppHarness.waitFor(() -> new File(AppHarness.DATA, "save_document/life.html").exists(), 5000));
		assertTrue(AppHarness.waitFor(() -> !GlobalUtil.getSharePrefParamValue(app, Constants.OldSetting, "").isEmpty()
				&& "2".equals(GlobalUtil.getSharePrefParamValue(app, Constants.H5VersionSave, "")), 5000));
		SharedPreferences dates = app.getSharedPreferences("DIALOG_SHOW_STATUS", Context.MODE_PRIVATE);
		assertTrue(AppHarness.waitFor(() -> dates.getLong("startupDate", 0) > 0, 3000));
		// On a fresh install the first start sets both dates to the same value.
		assertEquals(dates.getLong("startupDate", 0), dates.getLong("installDate", 0));
	}

	@Test
	public void pushSwitchOffStartsNoService() {
		AppHarness.freshInstall();
		// app() comes first because the preference is written through GameApp, and the write comes
		// before startMain() so that StartAct and MainAct find the switch already off.
		GameApp app = AppHarness.app();
		app.getSharedPreferences("NOTICE_STATUS_2017", Context.MODE_PRIVATE).edit()
				.putInt("SWITCH_STATUS", R.drawable.swichclose).commit();
		AppHarness.startMain();
		assertNull(shadowOf(app).getNextStartedService());
	}

	@Test
	public void tabsAddEachFragmentOnceAndEnlargeTheChosenIcon() {
		AppHarness.freshInstall();
		MainAct main = AppHarness.startMain();
		// book comes twice: the last click returns to a tab whose fragment was already added, to
		// check that it is shown again and not added a second time.
		RadioButton[] tabs = {main.mMain_book, main.mMain_calculate, main.mMain_life, main.mMain_star, main.mMain_book};
		Fragment[] pages = {main.bookFragment, main.calculateFragment, main.lifeFragment, main.starFragment, main.bookFragment};
		int small = (int) main.getResources().getDimension(R.dimen.nav_icon_size);
		int big = (int) main.getResources().getDimension(R.dimen.nav_icon_big);
		for (int clicked = 0; clicked < tabs.length; clicked++) {
			tabs[clicked].performClick();
			AppHarness.idle(200);
			// Only the four distinct tabs are checked; chosen compares fragments by identity, so
			// after the fifth click tab 0 counts as chosen.
			for (int tab = 0; tab < 4; tab++) {
				boolean chosen = pages[tab] == pages[clicked];
				assertEquals(chosen, pages[tab].isVisible());
				assertEquals(chosen, tabs[tab].isChecked());
				// getCompoundDrawables()[1] is the top drawable, the icon above the label, and its
				// bounds carry the big or small size.
				assertEquals(chosen ? big : small, tabs[tab].getCompoundDrawables()[1].getBounds().width());
			}
		}
		for (Fragment page : pages) {
			// Each fragment is in the manager exactly once, even though book was clicked twice.
			assertEquals(1, Collections.frequency(main.getSupportFragmentManager().getFragments(), page));
		}
	}

	@Test
	public void storedSettingsWithoutNewsHideTheNewsTab() {
		AppHarness.freshInstall();
		// With the server down, no fresh settings replace the stored ones written below.
		AppHarness.server().setDown(true);
		try {
			GameApp app = AppHarness.app();
			GlobalUtil.setSharePrefParamValue(app, Constants.OldSetting, "{\"ShowXingWen\":\"false\"}");
			MainAct main = AppHarness.startMain();
			assertEquals(View.GONE, main.mMain_book.getVisibility());
			// The star tab's fragment is created instead of the hidden news tab's.
			assertNotNull(main.starFragment.getView());
		} finally {
			// Reset in finally because every test in this sandbox shares the same server.
			AppHarness.server().setDown(false);
		}
	}
}
