/*
 * Drives the home tab end to end: each test resets the install, starts the main screen, waits for
 * the star fragment's views, then compares what those views show with the data the server serves.
 * The fortune checks fetch the same JSON the app reads and walk it with assertTab, which clicks a
 * sub-tab, counts the selected children of each rating bar, and matches text views and list rows
 * key by key. Other tests cover the joke and picture blocks, a setting that hides the picture
 * block, and the paged list, including a page that fails while the server is down and a list first
 * built offline.
 */
package com.tallara.xingzuo.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.common.utils.GlobalUtil;
import com.common.utils.StarUtils;
import com.common.utils.bean.EveryOneSeeBean;
import com.common.utils.bean.StarCharacterShowBean;
import com.tallara.xingzuo.activity.MoreJokeActivity;
import com.tallara.xingzuo.activity.WebFirstActivity;
import com.tallara.xingzuo.activity.WebPictureActivity;
import com.velrivex.xingzuo.AppHarness;
import com.velrivex.xingzuo.Constants;
import com.velrivex.xingzuo.GameApp;
import com.velrivex.xingzuo.MainAct;
import com.velrivex.xingzuo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Scanner;
import java.util.Set;

/**
 * The home tab's server blocks, from a fresh start against the stand-in server: the fortune of the
 * stored star in five sub-tabs, changing the star, jokes, pictures and the "everyone sees" list.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class HomeServerTest {

	/**
	 * Rating bars in the order of the four keys each caller passes as ratings; index i here is
	 * checked against ratings[i], so reordering either array breaks every fortune check.
	 */
	private static final int[] BARS = {R.id.zhongheRb, R.id.chaiyunRb, R.id.gongzuoRb, R.id.aiqingRb};

	/**
	 * Shared start for tests that take the default stored star; a test that must store a star
	 * before the main screen opens does these steps itself.
	 */
	private MainAct start() {
		AppHarness.freshInstall();
		MainAct main = AppHarness.startMain();
		// The fragment's views exist only some time after startMain returns, so the first rating
		// bar is polled for up to 6000 ms; the result is not asserted here, so a timeout shows up
		// later as a null view.
		AppHarness.waitFor(() -> main.starFragment.getView().findViewById(R.id.zhongheRb) != null, 6000);
		return main;
	}

	/**
	 * T is inferred from the assignment, so a wrong target type fails with ClassCastException at
	 * the caller's line rather than here.
	 */
	private static <T extends View> T view(MainAct main, int id) {
		return main.starFragment.getView().findViewById(id);
	}

	/** The day's fortune of a star as the stand-in server answers it (showapi_res_body). */
	private static JSONObject fortune(int type) throws Exception {
		// The request key is today's local date as yyyy-MM-dd with a fixed suffix, hashed with
		// MD5, so it changes once per day.
		String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + "-starsalt";
		StringBuilder md5 = new StringBuilder();
		for (byte b : MessageDigest.getInstance("MD5").digest(day.getBytes("UTF-8"))) {
			// Each digest byte becomes two lower-case hex digits, giving a 32-character key; the
			// mask turns a byte such as -1 into the int 255, printed as ff.
			md5.append(String.format("%02x", b & 0xff));
		}
		try (InputStream in = new URL("http://stars-data.example/xingzuoyunshi/" + type + "/" + md5).openStream()) {
			// Only the first line is read, decoded as GBK, so the whole response must sit on one
			// line; the fortune object is the showapi_res_body member.
			return JSON.parseObject(new Scanner(in, "GBK").nextLine()).getJSONObject("showapi_res_body");
		}
	}

	/**
	 * Converts a rating value to a count of lit stars: a value ending in the score suffix is
	 * divided by 20, so 80 with that suffix gives 4, while a plain number such as 3 is taken as it
	 * is.
	 */
	private static int rating(Object value) {
		String s = String.valueOf(value);
		return s.endsWith("分") ? Integer.parseInt(s.replace("分", "")) / 20 : Integer.parseInt(s);
	}

	/** Opens a sub-tab and checks its ratings, fields (id, key pairs) and texts against o. */
	private static void assertTab(MainAct main, int tab, JSONObject o, String[] ratings, Object[] fields, String... texts) {
		view(main, tab).performClick();
		// The pause lets the fragment rebind the views to the new sub-tab before they are read.
		AppHarness.idle(200);
		for (int i = 0; i < BARS.length; i++) {
			ViewGroup bar = view(main, BARS[i]);
			int lit = 0;
			for (int s = 0; s < bar.getChildCount(); s++) {
				// A bar's shown rating is the number of its children that are selected, so the
				// JSON value must equal that count.
				lit += bar.getChildAt(s).isSelected() ? 1 : 0;
			}
			// The key name is the failure message, so a mismatch names the rating that differs.
			assertEquals(ratings[i], rating(o.get(ratings[i])), lit);
		}
		// fields alternates a view id (Integer) and a JSON key (String), hence the step of 2; an
		// odd length would throw ArrayIndexOutOfBoundsException at fields[i + 1].
		for (int i = 0; i < fields.length; i += 2) {
			assertEquals(o.getString((String) fields[i + 1]), ((TextView) view(main, (Integer) fields[i])).getText().toString());
		}
		ListView list = view(main, R.id.content_list);
		// The list must hold exactly one row per text key, so a sub-tab given five keys expects
		// five rows.
		assertEquals(texts.length, list.getAdapter().getCount());
		for (int i = 0; i < texts.length; i++) {
			// Rows are matched by position, so row i must carry the text of texts[i].
			assertEquals(o.getString(texts[i]), ((StarCharacterShowBean) list.getAdapter().getItem(i)).getContent());
		}
	}

	/**
	 * Today's key mapping, shared by the first two tests so the stored star and a newly picked
	 * star are checked the same way.
	 */
	private static void assertToday(MainAct main, JSONObject day) {
		assertTab(main, R.id.star_today, day, new String[]{"summary_star", "money_star", "work_star", "love_star"},
				new Object[]{R.id.guirenStar, "grxz", R.id.xinyunColor, "lucky_color", R.id.luckNumber, "lucky_num",
						R.id.health, "lucky_direction", R.id.luck_time, "lucky_time", R.id.notice, "day_notice"},
				"general_txt", "love_txt", "work_txt", "money_txt");
	}

	@Test
	public void fiveSubTabsShowTheStoredStarsFortune() throws Exception {
		AppHarness.freshInstall();
		// The star is stored after the reset and before the main screen opens, which is why this
		// test does not use start().
		StarUtils.setStoreStarType(AppHarness.app(), 5);
		MainAct main = AppHarness.startMain();
		assertTrue(AppHarness.waitFor(() -> view(main, R.id.zhongheRb) != null, 6000));
		assertEquals("狮子座", ((TextView) view(main, R.id.star_type_txt)).getText().toString());
		// Fetched with the same type that was stored, so every sub-tab below is compared with the
		// data the app itself should show.
		JSONObject f = fortune(5);
		assertToday(main, f.getJSONObject("day"));
		assertTab(main, R.id.star_tommorrow, f.getJSONObject("tomorrow"), new String[]{"summary_star", "money_star", "work_star", "love_star"},
				new Object[]{R.id.guirenStar, "grxz", R.id.xinyunColor, "lucky_color", R.id.luckNumber, "lucky_num",
						R.id.health, "lucky_direction", R.id.luck_time, "lucky_time", R.id.notice, "day_notice"},
				"general_txt", "love_txt", "work_txt", "money_txt");
		// The week sub-tab reads lucky_day and week_notice into the same views and adds a fifth
		// list row from health_txt.
		assertTab(main, R.id.star_week, f.getJSONObject("week"), new String[]{"summary_star", "money_star", "work_star", "love_star"},
				new Object[]{R.id.guirenStar, "grxz", R.id.xinyunColor, "lucky_color", R.id.luckNumber, "lucky_num",
						R.id.health, "lucky_direction", R.id.luck_time, "lucky_day", R.id.notice, "week_notice"},
				"general_txt", "love_txt", "work_txt", "money_txt", "health_txt");
		assertTab(main, R.id.star_month, f.getJSONObject("month"), new String[]{"summary_star", "money_star", "work_star", "love_star"},
				new Object[]{R.id.guirenStar, "grxz", R.id.xinyunColor, "xrxz", R.id.luckNumber, "yfxz",
						R.id.health, "lucky_direction", R.id.luck_time, "month_advantage", R.id.notice, "month_weakness"},
				"general_txt", "love_txt", "work_txt", "money_txt");
		// The year sub-tab rates with the *_index keys and fills only one text field.
		assertTab(main, R.id.star_year, f.getJSONObject("year"), new String[]{"general_index", "money_index", "work_index", "love_index"},
				new Object[]{R.id.jianpin, "oneword"},
				"general_txt", "love_txt", "work_txt", "money_txt", "health_txt");
	}

	@Test
	public void changingTheStarReloadsTheFortune() throws Exception {
		MainAct main = start();
		view(main, R.id.change_img).performClick();
		// The picker is the latest dialog after the change button is tapped; tapping a star in it
		// should store and show that star.
		ShadowDialog.getLatestDialog().findViewById(R.id.jingniuStar).performClick();
		assertTrue(AppHarness.waitFor(() -> "金牛座".equals(((TextView) view(main, R.id.star_type_txt)).getText().toString()), 3000));
		assertEquals(2, StarUtils.getStoreStarType(main));
		JSONObject day = fortune(2).getJSONObject("day");
		// The name label can change before the new fortune arrives, so the first list row is
		// polled; this wait is not asserted, and a stale fortune fails in assertToday instead.
		AppHarness.waitFor(() -> day.getString("general_txt").equals(
				((StarCharacterShowBean) ((ListView) view(main, R.id.content_list)).getAdapter().getItem(0)).getContent()), 6000);
		assertToday(main, day);
	}

	@Test
	public void jokeBlockShowsNextAndOpensMore() throws Exception {
		MainAct main = start();
		// The list is read from the same data file the server sends, so the shown joke's index
		// predicts the next one.
		List<String> jokes = JSON.parseArray(new String(Files.readAllBytes(Paths.get("stubs/server/standin/data/jokes.json")), "UTF-8"), String.class);
		TextView text = view(main, R.id.joke_text);
		assertTrue(AppHarness.waitFor(() -> text.getText().length() > 0, 6000));
		int shown = jokes.indexOf(text.getText().toString());
		assertTrue(shown >= 0);
		view(main, R.id.next_joke).performClick();
		// The modulo wraps from the last joke to the first: with 5 jokes, index 4 is followed by
		// index 0.
		String next = jokes.get((shown + 1) % jokes.size());
		assertTrue(AppHarness.waitFor(() -> next.equals(text.getText().toString()), 6000));
		view(main, R.id.joke_more).performClick();
		assertNotNull(AppHarness.follow(main, MoreJokeActivity.class));
	}

	@Test
	public void pictureBlockLoadsFourTilesNextSetAndOpensAlbum() throws Exception {
		MainAct main = start();
		int[] tiles = {R.id.meitu_one, R.id.meitu_two, R.id.meitu_three, R.id.meitu_four};
		// All four tiles must hold a drawable before any is tapped; the wait allows 8000 ms
		// because four images load.
		assertTrue(AppHarness.waitFor(() -> {
			for (int t : tiles) {
				if (((ImageView) view(main, t)).getDrawable() == null) {
					return false;
				}
			}
			return true;
		}, 8000));
		// Keys expected from the first set, in tile order.
		String[] first = {"201", "202", "203", "204"};
		for (int i = 0; i < tiles.length; i++) {
			view(main, tiles[i]).performClick();
			// getNextStartedActivity removes the intent it returns, so each tap is checked on its
			// own intent.
			assertEquals(first[i], shadowOf(main).getNextStartedActivity().getStringExtra("pickey"));
		}
		view(main, R.id.next_image).performClick();
		// The next set may arrive after the tap, so the tile is tapped again on every poll until
		// its intent carries the key expected after the change.
		assertTrue(AppHarness.waitFor(() -> {
			view(main, R.id.meitu_one).performClick();
			Intent i = shadowOf(main).getNextStartedActivity();
			return "206".equals(i.getStringExtra("pickey"));
		}, 6000));
		view(main, R.id.meitu_two).performClick();
		WebPictureActivity pic = AppHarness.follow(main, WebPictureActivity.class);
		assertEquals("201", pic.getIntent().getStringExtra("pickey"));
	}

	@Test
	public void pictureBlockStaysHiddenWhenTheSettingsSaySo() {
		// The setting is published before the reset so the fresh install downloads it; the finally
		// block clears it so later tests get the default blocks.
		AppHarness.server().publishSetting("homepage_item", JSON.parseObject(
				"{\"duanzi\":{\"show\":true,\"more_click\":\"\"},\"meitu\":{\"show\":false,\"more_click\":\"\"}}"));
		try {
			AppHarness.freshInstall();
			GameApp app = AppHarness.app();
			// The main screen opens only after the saved settings mention the picture block, so it
			// is built from them.
			assertTrue(AppHarness.waitFor(() -> GlobalUtil.getSharePrefParamValue(app, Constants.OldSetting, "")
					.contains("meitu"), 5000));
			MainAct main = AppHarness.startMain();
			TextView joke = view(main, R.id.joke_text);
			// The joke text shows that the home blocks have been built, so the hidden state of the
			// picture block is not read too early.
			assertTrue(AppHarness.waitFor(() -> joke.getText().length() > 0, 6000));
			assertEquals(View.GONE, view(main, R.id.meituBase).getVisibility());
		} finally {
			AppHarness.server().publishSetting("homepage_item", null);
		}
	}

	// Pages run from 0 with 10 rows each; all pages loaded so far, each once.
	private static boolean pagesShown(ListView list, int pages) {
		// With pages 3 this needs 30 rows, 30 distinct ids, and ids 1001 and 1030; the distinct
		// count fails when any page was added twice.
		Set<Integer> ids = new HashSet<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			ids.add(((EveryOneSeeBean) list.getAdapter().getItem(i)).getNeId());
		}
		return list.getAdapter().getCount() == pages * 10 && ids.size() == pages * 10
				&& ids.contains(1001) && ids.contains(1000 + pages * 10);
	}

	@Test
	public void everyoneSeesPagesOnScrollAndOpensARowWithSharing() throws Exception {
		MainAct main = start();
		ListView list = view(main, R.id.elv);
		assertTrue(AppHarness.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 10, 6000));
		AppHarness.idle(1000);
		// The page count is taken from what has loaded after the pause, since more than one page
		// may already be in.
		int pages = list.getAdapter().getCount() / 10;
		assertTrue(pagesShown(list, pages));
		RecyclerView frv = view(main, R.id.frv);
		// With the server down, scrolling to the bottom requests the next page and must end in the
		// failure footer text; the finally block restores the server even when that wait fails.
		AppHarness.server().setDown(true);
		try {
			frv.scrollBy(0, 100000);
			TextView footer = view(main, R.id.tv_refresh);
			assertTrue(AppHarness.waitFor(() -> "加载失败".equals(footer.getText().toString()), 6000));
		} finally {
			AppHarness.server().setDown(false);
		}
		// The failed page is asked for again once the server is back.
		frv.scrollBy(0, -200);
		// Scrolling up and back down lets the list ask again; exactly one more page must appear,
		// with no duplicated rows.
		frv.scrollBy(0, 100000);
		assertTrue(AppHarness.waitFor(() -> pagesShown(list, pages + 1), 6000));

		list.performItemClick(list.getAdapter().getView(3, null, list), 3, 3);
		// peekNextStartedActivity leaves the intent in place so follow can still start the detail
		// screen from it.
		Intent open = shadowOf(main).peekNextStartedActivity();
		assertEquals("share", open.getStringExtra("share"));
		assertEquals(((EveryOneSeeBean) list.getAdapter().getItem(3)).getNeDeturl(), open.getStringExtra("weburl"));
		assertNotNull(AppHarness.follow(main, WebFirstActivity.class));
	}

	/**
	 * Showing another tab and coming back makes the star fragment show again.
	 */
	private static void showStarTabAgain(MainAct main) {
		main.mMain_life.performClick();
		AppHarness.idle(200);
		main.mMain_star.performClick();
		AppHarness.idle(200);
	}

	@Test
	public void listMadeOfflineIsBuiltOnceOnlineAndKeepsItsPages() {
		AppHarness.freshInstall();
		// Every network is removed and there is no active one, so the main screen starts offline;
		// Wi-Fi is connected only after it has opened.
		ShadowConnectivityManager net = shadowOf((ConnectivityManager) AppHarness.app().getSystemService(Context.CONNECTIVITY_SERVICE));
		net.clearAllNetworks();
		net.setActiveNetworkInfo(null);
		MainAct main = AppHarness.startMain();
		net.setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		// Coming back to the star tab now that a network exists is what builds the list.
		showStarTabAgain(main);
		ListView list = view(main, R.id.elv);
		assertTrue(AppHarness.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 10, 6000));
		AppHarness.idle(1000);
		// One more page than is loaded, because the scroll below should add exactly one.
		int pages = list.getAdapter().getCount() / 10 + 1;
		((RecyclerView) view(main, R.id.frv)).scrollBy(0, 100000);
		assertTrue(AppHarness.waitFor(() -> pagesShown(list, pages), 6000));
		showStarTabAgain(main);
		AppHarness.idle(1000);
		ListView shown = view(main, R.id.elv);
		int now = shown.getAdapter().getCount() / 10;
		// After coming back again the list keeps at least the pages it had, still with no row
		// repeated.
		assertTrue(now >= pages && pagesShown(shown, now));
	}
}
