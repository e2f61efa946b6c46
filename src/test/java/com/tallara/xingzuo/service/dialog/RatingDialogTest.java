/*
 * Checks when the rating dialogs appear. nextStart runs the application's onCreate again over the
 * same data to act as a new launch, and tabSwitch flips to the life tab and then the calculate tab
 * and returns how many dialogs have been shown so far; that total keeps growing across starts
 * within a test, so the expected counts are cumulative. The second test drives MainAct's lifecycle
 * by hand so that leaving for a detail screen and coming back raises the deep-user dialog.
 */
package com.tallara.xingzuo.service.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.tallara.xingzuo.activity.StarCollageActivity;
import com.tallara.xingzuo.fragment.StarFragment;
import com.velrivex.xingzuo.AppHarness;
import com.velrivex.xingzuo.MainAct;
import com.velrivex.xingzuo.R;
import com.velrivex.xingzuo.StartAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** DialogManager's rating dialogs as MainAct and the home tab raise them. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class RatingDialogTest {

	/** The next start of the app over the same install: GameApp starts again, then StartAct opens MainAct. */
	private static MainAct nextStart() {
		RuntimeEnvironment.getApplication().onCreate();
		return AppHarness.startMain();
	}

	private static int tabSwitch(MainAct main) {
		main.mMain_life.performClick();
		AppHarness.idle(300);
		main.mMain_calculate.performClick();
		AppHarness.idle(300);
		return ShadowDialog.getShownDialogs().size();
	}

	@Test
	public void tabSwitchShowsRatingOncePerStartUntilFeedbackGiven() {
		AppHarness.freshInstall();
		MainAct main = AppHarness.startMain();
		assertEquals("none at start", 0, ShadowDialog.getShownDialogs().size());
		// Two tab switches show one dialog in total.
		assertEquals("one for two tab switches", 1, tabSwitch(main));
		Dialog rating = ShadowDialog.getLatestDialog();
		assertNotNull(rating.findViewById(R.id.btn_reputation_yes));
		rating.dismiss();

		// A count of 2 means one new dialog after the next start.
		assertEquals("again at the next start", 2, tabSwitch(nextStart()));
		// Answering no opens the feedback alert, which adds one dialog to the total.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_reputation_no).performClick();
		assertEquals("意见反馈", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		// The total of 3 is only that feedback alert, so no rating dialog appears once feedback
		// was given.
		assertEquals("never after feedback", 3, tabSwitch(nextStart()));
	}

	@Test
	public void backFromHomeDetailShowsDeepUserDialog() {
		AppHarness.freshInstall();
		ActivityController<StartAct> start = AppHarness.launch();
		// MainAct is built from the intent StartAct sent, so this controller can pause, stop and
		// resume it.
		ActivityController<MainAct> controller = Robolectric
				.buildActivity(MainAct.class, shadowOf(start.get()).getNextStartedActivity()).setup();
		AppHarness.idle(500);
		MainAct main = controller.get();
		RecyclerView home = (RecyclerView) main.starFragment.getView().findViewById(R.id.frv);
		home.getChildAt(0).findViewById(R.id.star_collage).performClick();
		// The main screen is paused and stopped as it would be when the collage screen covers it.
		controller.pause().stop();
		AppHarness.follow(main, StarCollageActivity.class).finish();
		// Coming back from the finished collage screen is what raises the deep-user dialog.
		controller.restart().start().resume();
		AppHarness.idle(300);

		Dialog deep = ShadowDialog.getLatestDialog();
		assertTrue(deep.isShowing());
		assertNotNull("the deep-user dialog", deep.findViewById(R.id.dialog_but1_1));
		assertFalse("the visit is answered once", StarFragment.isPop);
		deep.findViewById(R.id.dialog_but1_1).performClick();
		assertFalse(deep.isShowing());
		Intent store = shadowOf(main).getNextStartedActivity();
		// The dialog's button opens the store page of this package.
		assertEquals("market://details?id=com.velrivex.xingzuo", store.getDataString());
	}
}
