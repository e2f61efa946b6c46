/*
 * Tests the star tools, which are opened from entry buttons on the star fragment, against the
 * bundled database. start() gives each test a fresh install and MainAct; open taps an entry and
 * follows to the new activity. Expected texts come from GameApp's starDaoSession through query and
 * column, so the checks compare screens with database rows rather than with fixed text. pickEntry
 * and pickStar act on the latest dialog shown, so callers must first tap whatever opens that
 * dialog; rows and lit read back what the list adapters and rating bars draw.
 */
package com.tallara.xingzuo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.database.Cursor;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.common.ui.XLHRatingBar;
import com.common.ui.scrollpickerview.BitmapScrollPicker;
import com.common.utils.StarUtils;
import com.velrivex.xingzuo.AppHarness;
import com.velrivex.xingzuo.GameApp;
import com.velrivex.xingzuo.MainAct;
import com.velrivex.xingzuo.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The star tools opened from the home tab's entry buttons, with the bundled Constellation.db: birth-date lookup,
 * character, pairing, and the zodiac / blood-type picker with its detail screen.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class StarToolsTest {
	/**
	 * Replaced before every test by start(), so no test sees another test's activity.
	 */
	private MainAct main;

	@Before
	public void start() {
		AppHarness.freshInstall();
		main = AppHarness.startMain();
	}

	@Test
	public void birthDateLookupFindsStarStoresDateAndReopensWithIt() {
		StarCollageActivity act = open(R.id.star_collage, StarCollageActivity.class);
		// Each step of the lookup is checked in order: a day before a month, then find before a
		// day, each gives its own toast.
		act.findViewById(R.id.spinner_two).performClick();
		assertEquals("请先选择月份！", latestToast());
		act.findViewById(R.id.find_button).performClick();
		assertEquals("请选择日期！", latestToast());

		// The date pairs sit on the star boundaries: 21 and 22 December fall in different stars,
		// and 19 April and 21 March both give the same star.
		pickDate(act, 12, 21);
		assertEquals("射手座", text(act, R.id.star_type_txt));
		pickDate(act, 12, 22);
		assertEquals("摩羯座", text(act, R.id.star_type_txt));
		assertEquals(column("select BIRTH from star_collage where STAR=?", "摩羯座"), text(act, R.id.birth_time));
		assertEquals(column("select CHARACTER from star_collage where STAR=?", "摩羯座"), text(act, R.id.character_analyze));
		pickDate(act, 4, 19);
		assertEquals("白羊座", text(act, R.id.star_type_txt));
		assertEquals(column("select PLANET from star_collage where STAR=?", "白羊座"), text(act, R.id.decide_star));
		pickDate(act, 3, 21);
		assertEquals(column("select PROPERTY from star_collage where STAR=?", "白羊座"), text(act, R.id.star_property));
		pickDate(act, 2, 19);
		assertEquals("双鱼座", text(act, R.id.star_type_txt));

		// Picking a star in the dialog redraws the screen for that star without a date, and fills
		// star_time instead of birth_time.
		act.findViewById(R.id.change_img).performClick();
		pickStar(R.id.tianpinStar);
		assertEquals("天秤座", text(act, R.id.star_type_txt));
		assertEquals(column("select BIRTH from star_collage where STAR=?", "天秤座"), text(act, R.id.star_time));

		// Reopening shows the last searched date (2/19) and its star, not the star picked in the
		// dialog, so only the date lookup is stored.
		StarCollageActivity again = open(R.id.star_collage, StarCollageActivity.class);
		assertEquals("2月", text(again, R.id.month_text));
		assertEquals("19日", text(again, R.id.day_text));
		assertEquals("双鱼座", text(again, R.id.star_type_txt));
	}

	@Test
	public void characterShowsNineRowsOfStoredStarAndRedrawsForDialogStar() {
		// The star is chosen on the star fragment first, so the character screen must open with
		// that stored star.
		main.starFragment.getView().findViewById(R.id.change_img).performClick();
		pickStar(R.id.mojieStar);
		StarCharacterActivity act = open(R.id.star_character, StarCharacterActivity.class);
		assertEquals("摩羯座", text(act, R.id.star_type_txt));
		assertCharacterRows(act, "摩羯座");

		act.findViewById(R.id.change_img).performClick();
		pickStar(R.id.shaungziStar);
		assertEquals("双子座", text(act, R.id.star_type_txt));
		assertCharacterRows(act, "双子座");
	}

	/**
	 * Man and girl are looked up as an ordered pair: the last swap picks the same two stars in
	 * reverse order, which selects a different database row.
	 */
	@Test
	public void pairShowsRatingsAndTextsOfTheOrderedPair() {
		StarPairActivity act = open(R.id.star_pair, StarPairActivity.class);
		assertPair(act, "白羊座", "白羊座");
		act.findViewById(R.id.man_star).performClick();
		// The same star dialog serves both sides; only its title tells which side it will set.
		assertEquals("选择男方星座", text(ShadowDialog.getLatestDialog(), R.id.star_dialog_title));
		pickStar(R.id.tianpinStar);
		assertPair(act, "天秤座", "白羊座");
		act.findViewById(R.id.girl_star).performClick();
		assertEquals("选择女方星座", text(ShadowDialog.getLatestDialog(), R.id.star_dialog_title));
		pickStar(R.id.shuangyuStar);
		assertPair(act, "天秤座", "双鱼座");
		act.findViewById(R.id.man_star).performClick();
		pickStar(R.id.shuangyuStar);
		act.findViewById(R.id.girl_star).performClick();
		pickStar(R.id.tianpinStar);
		assertPair(act, "双鱼座", "天秤座");
	}

	@Test
	public void pickerChoosesStarAndTilesOpenZodiacAndBloodDetails() {
		StarBloodActivity act = open(R.id.star_blood, StarBloodActivity.class);
		assertEquals("白羊座", text(act, R.id.type_star_text));
		BitmapScrollPicker picker = (BitmapScrollPicker) act.findViewById(R.id.picker_03_horizontal);
		// Dragging left by 1.2 items settles on the next star; dragging right by 2.2 items then
		// moves back two, wrapping past the first star to the last.
		drag(picker, -1.2f * picker.getItemSize());
		assertEquals("金牛座", text(act, R.id.type_star_text));

		act.findViewById(R.id.Long).performClick();
		StarBloodAndZodiacActivity zodiac = AppHarness.follow(act, StarBloodAndZodiacActivity.class);
		assertEquals("星座生肖", text(zodiac, R.id.my_title));
		// The dragon tile opens the zodiac screen, whose heading joins the current picker star
		// with the zodiac.
		assertEquals("金牛座肖龙", text(zodiac, R.id.star_type_txt));
		assertSections(zodiac, "select CHARACTER, LOVE, WORK, COEXIST from star_zodiac where STAR=? and ZODIAC=?",
				"金牛座", "龙");

		drag(picker, 2.2f * picker.getItemSize());
		assertEquals("双鱼座", text(act, R.id.type_star_text));
		act.findViewById(R.id.AB).performClick();
		// The AB tile opens the same detail activity in blood mode, with a different title and a
		// heading that puts the blood type first.
		StarBloodAndZodiacActivity blood = AppHarness.follow(act, StarBloodAndZodiacActivity.class);
		assertEquals("星座血型", text(blood, R.id.my_title));
		assertEquals("AB型双鱼座", text(blood, R.id.star_type_txt));
		assertSections(blood, "select CHARACTER, MARRIAGE, FAMILY, MONEY from star_blood where STAR=? and BLOOD=?",
				"双鱼座", "AB");
	}

	/**
	 * Opening always starts from the star fragment of the MainAct built in start().
	 */
	private <T extends Activity> T open(int entry, Class<T> screen) {
		main.starFragment.getView().findViewById(entry).performClick();
		return AppHarness.follow(main, screen);
	}

	/** Month dialog, then day dialog (entries 1..n), then find, as a user taps them. */
	private void pickDate(StarCollageActivity act, int month, int day) {
		act.findViewById(R.id.spinner_one).performClick();
		pickEntry(month);
		act.findViewById(R.id.spinner_two).performClick();
		pickEntry(day);
		act.findViewById(R.id.find_button).performClick();
		AppHarness.idle(50);
	}

	/**
	 * n counts from 1 as shown on screen, so position n - 1 is clicked; the entry view is built
	 * from the adapter because the grid may not be laid out yet.
	 */
	private static void pickEntry(int n) {
		GridView grid = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.show_list);
		View entry = grid.getAdapter().getView(n - 1, null, grid);
		grid.performItemClick(entry, n - 1, n - 1);
		AppHarness.idle(50);
	}

	private static void pickStar(int id) {
		ShadowDialog.getLatestDialog().findViewById(id).performClick();
		AppHarness.idle(50);
	}

	/** A slow finger drag along the horizontal picker, held still, then lifted (no fling). */
	private static void drag(View picker, float dx) {
		float x = picker.getWidth() / 2f;
		float y = picker.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 20; i++) {
			// Moves 1 to 10 step toward dx and moves 11 to 20 hold at x + dx (min caps i at 10),
			// so the finger is still at lift and no fling starts; with dx -120 and i 5, the finger
			// is at x - 60.
			float to = x + dx * Math.min(i, 10) / 10;
			picker.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, MotionEvent.ACTION_MOVE, to, y, 0));
		}
		// Lifts at 1010 ms, after the last move at 1000 ms; the 800 ms idle lets the picker settle
		// onto an item.
		picker.dispatchTouchEvent(MotionEvent.obtain(t, t + 1010, MotionEvent.ACTION_UP, x + dx, y, 0));
		AppHarness.idle(800);
	}

	private void assertCharacterRows(StarCharacterActivity act, String star) {
		String[][] rows = rows((ListView) act.findViewById(R.id.content_list));
		// Nine rows form three groups of three; database row k fills rows k, 3 + k and 6 + k, so
		// row 0 supplies rows 0, 3 and 6.
		assertEquals(9, rows.length);
		Cursor c = query("select BIRTH, CHARACTER, CLASSIFY, ANALYZE, TYPE, LUCK from star_character where STAR=?", star);
		for (int k = 0; c.moveToNext(); k++) {
			assertEquals("出生日期：" + c.getString(0), rows[k][0]);
			assertEquals(c.getString(1), rows[k][1]);
			assertEquals(star + c.getString(2), rows[3 + k][0]);
			assertEquals(c.getString(3), rows[3 + k][1]);
			assertEquals(c.getString(4), rows[6 + k][0]);
			assertEquals(c.getString(5), rows[6 + k][1]);
		}
		c.close();
	}

	private void assertPair(StarPairActivity act, String man, String girl) {
		assertEquals(man, text(act, R.id.manStar));
		assertEquals(girl, text(act, R.id.girlStar));
		Cursor c = query("select LOVE, MARRIAGE, ONE_SEE, WHITE_HEAD, SUGGEST, ATTENTION from star_pair"
				+ " where STAR_MAN=? and STAR_GIRL=?", man, girl);
		assertTrue(c.moveToFirst());
		int[] bars = {R.id.loveRb, R.id.marrageRb, R.id.oneseeRb, R.id.whiteheadRb};
		for (int k = 0; k < bars.length; k++) {
			// The first four columns hold ratings as numbers, and each must equal the count of
			// selected stars in its rating bar.
			assertEquals(Integer.parseInt(c.getString(k)), lit((XLHRatingBar) act.findViewById(bars[k])));
		}
		assertEquals(c.getString(4), text(act, R.id.loveSuggest));
		assertEquals(c.getString(5), text(act, R.id.attention));
		c.close();
	}

	/** The detail list shows one section per column of the pair's row, in column order. */
	private void assertSections(Activity act, String sql, String... args) {
		String[][] rows = rows((ListView) act.findViewById(R.id.content_list));
		Cursor c = query(sql, args);
		assertTrue(c.moveToFirst());
		// There is one list row for each selected column, so the SQL decides both the count and
		// the order of the sections.
		assertEquals(c.getColumnCount(), rows.length);
		for (int k = 0; k < rows.length; k++) {
			assertEquals(c.getString(k), rows[k][1]);
		}
		c.close();
	}

	/** Title and text of each row as the list's adapter draws it. */
	private static String[][] rows(ListView list) {
		ListAdapter adapter = list.getAdapter();
		String[][] rows = new String[adapter.getCount()][];
		for (int i = 0; i < rows.length; i++) {
			// A null convertView makes the adapter build each row fresh, so rows beyond the screen
			// are read as well.
			View row = adapter.getView(i, null, list);
			rows[i] = new String[] {((TextView) row.findViewById(R.id.tv_content_title)).getText().toString(),
					((TextView) row.findViewById(R.id.tv_content)).getText().toString()};
		}
		return rows;
	}

	private static int lit(ViewGroup bar) {
		int n = 0;
		for (int i = 0; i < bar.getChildCount(); i++) {
			// A star counts as lit when its child view is selected.
			n += bar.getChildAt(i).isSelected() ? 1 : 0;
		}
		return n;
	}

	private static Cursor query(String sql, String... args) {
		// Runs on the same database the app reads, so the expected values match what the screens
		// load.
		return GameApp.getInstance().starDaoSession.getDatabase().rawQuery(sql, args);
	}

	private static String column(String sql, String arg) {
		Cursor c = query(sql, arg);
		// Fails the test when the star has no row, instead of returning a value from an empty
		// cursor.
		assertTrue(c.moveToFirst());
		String s = c.getString(0);
		c.close();
		return s;
	}

	private static String latestToast() {
		// The idle lets a posted toast appear before its text is read.
		AppHarness.idle(50);
		return ShadowToast.getTextOfLatestToast();
	}

	private static String text(Activity act, int id) {
		return ((TextView) act.findViewById(id)).getText().toString();
	}

	private static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}
}
