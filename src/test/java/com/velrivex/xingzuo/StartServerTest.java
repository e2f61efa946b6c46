/*
 * Checks what the start fetches through AppHarness's server: the settings, compared key by key
 * with the server's data file and later merged with one changed value, and the H5 bundle, compared
 * byte for byte with the file the server hands out. The expected values are read from the server's
 * data folder on disk, so the tests follow that data rather than fixed copies. Failures are forced
 * by setDown on the server or by a folder blocking the bundle's path, and each is undone in
 * finally or before the retry.
 */
package com.velrivex.xingzuo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.common.utils.GlobalUtil;
import com.common.utils.net.NetWork;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Map;

/**
 * What the start asks of the servers: the settings (stored, then merged), the H5 hot patch, and a
 * start with the servers unreachable.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class StartServerTest {

	/**
	 * Relative to the test's working directory.
	 */
	private static final String DATA = "stubs/server/standin/data/";

	private static String setting(GameApp app) {
		return GlobalUtil.getSharePrefParamValue(app, Constants.OldSetting, "");
	}

	private static byte[] read(String path) {
		try {
			return Files.readAllBytes(Paths.get(path));
		} catch (IOException e) {
			// Null instead of an exception, so a file that does not exist yet makes Arrays.equals
			// false inside waitFor and the wait goes on.
			return null;
		}
	}

	@Test
	public void settingsAreStoredThenMergedAndShowXingWenFalseHidesNewsAtNextStart() throws Exception {
		AppHarness.freshInstall();
		MainAct first = AppHarness.startMain();
		GameApp app = (GameApp) first.getApplication();
		assertTrue(AppHarness.waitFor(() -> !setting(app).isEmpty(), 5000));
		JSONObject stored = JSON.parseObject(setting(app));
		JSONObject served = JSON.parseObject(new String(read(DATA + "settings.json"), "UTF-8"));
		// The key sets are compared first, so the loop over served values below also covers every
		// stored key.
		assertEquals(served.keySet(), stored.keySet());
		for (Map.Entry<String, Object> e : served.entrySet()) {
			// Both sides are parsed from their string form, so a served true and a stored "true"
			// compare equal, as do an object and its JSON text.
			assertEquals(JSON.parse(String.valueOf(e.getValue())), JSON.parse(stored.getString(e.getKey())));
		}
		assertEquals(View.VISIBLE, first.mMain_book.getVisibility());

		AppHarness.server().publishSetting("ShowXingWen", false);
		try {
			// Asks for the settings again directly; the wait below sees the new value once the
			// answer has been stored.
			NetWork.getSetting(app);
			assertTrue(AppHarness.waitFor(() -> "false".equals(JSON.parseObject(setting(app)).getString("ShowXingWen")), 5000));
		} finally {
			// Undone in finally because the server outlives this test in the sandbox.
			AppHarness.server().publishSetting("ShowXingWen", null);
		}
		JSONObject merged = JSON.parseObject(setting(app));
		// Keys the change did not touch keep their stored values, so the answer is merged in, not
		// written over.
		assertEquals(stored.getString("homepage_item"), merged.getString("homepage_item"));
		assertEquals(stored.getString("deepLinkWhiteList"), merged.getString("deepLinkWhiteList"));

		// A second start in the same process reads the stored false and hides the news tab.
		MainAct next = AppHarness.startMain();
		assertEquals(View.GONE, next.mMain_book.getVisibility());
	}

	@Test
	public void newerH5BundleIsDownloadedAndUnpackedOnlyWhenNewer() throws Exception {
		AppHarness.freshInstall();
		GameApp app = AppHarness.app();
		String version = JSON.parseObject(new String(read(DATA + "hotpatch.json"), "UTF-8")).getString("upver");
		byte[] bundled = read(DATA + "h5/life.html");
		String life = Constants.documentPath + "life.html";
		// Until life.html is written, read() gives null, so the condition stays false instead of
		// throwing.
		assertTrue(AppHarness.waitFor(() -> version.equals(GlobalUtil.getSharePrefParamValue(app, Constants.H5VersionSave, ""))
				&& Arrays.equals(bundled, read(life)), 8000));
		assertTrue(new File(Constants.documentPath + "discovery.html").exists());

		new File(life).delete();
		// The stored version now equals the offered one, so this refresh must not download; the
		// deleted file staying gone shows that nothing was unpacked.
		NetWork.HtmlDataRefresh(app);
		AppHarness.idle(2000);
		assertFalse(new File(life).exists());
	}

	@Test
	public void aBundleThatCouldNotBeWrittenIsOfferedAgain() throws Exception {
		AppHarness.freshInstall();
		// A folder in the way of save_zip/war.zip: the bundle cannot be written, as on a full disk.
		File blocked = new File(AppHarness.DATA, "save_zip/war.zip");
		// mkdirs also creates save_zip; the blocking folder stays empty, so the plain delete below
		// can remove it.
		blocked.mkdirs();
		GameApp app = AppHarness.app();
		AppHarness.idle(3000);
		// The version is still empty: it is stored only after the bundle has been written, which
		// lets the next refresh try again.
		assertEquals("", GlobalUtil.getSharePrefParamValue(app, Constants.H5VersionSave, ""));

		blocked.delete();
		NetWork.HtmlDataRefresh(app);
		String version = JSON.parseObject(new String(read(DATA + "hotpatch.json"), "UTF-8")).getString("upver");
		byte[] bundled = read(DATA + "h5/life.html");
		assertTrue(AppHarness.waitFor(() -> version.equals(GlobalUtil.getSharePrefParamValue(app, Constants.H5VersionSave, ""))
				&& Arrays.equals(bundled, read(Constants.documentPath + "life.html")), 8000));
	}

	@Test
	public void withTheServersDownTheAppStartsAndTheBlocksFail() {
		AppHarness.freshInstall();
		AppHarness.server().setDown(true);
		try {
			MainAct main = AppHarness.startMain();
			AppHarness.idle(3000);
			View star = main.starFragment.getView();
			assertTrue(main.starFragment.isVisible());
			// The star tab still shows the asserted sign name, while the content list stays empty
			// and a toast reports the failure.
			assertEquals("白羊座", ((TextView) star.findViewById(R.id.star_type_txt)).getText().toString());
			assertEquals(0, ((ViewGroup) star.findViewById(R.id.star_content)).getChildCount());
			assertTrue(ShadowToast.showedToast("运势加载失败!"));
			assertEquals(View.GONE, star.findViewById(R.id.joke_base).getVisibility());
			assertEquals(View.GONE, star.findViewById(R.id.meituBase).getVisibility());
			assertNull(((ListView) star.findViewById(R.id.elv)).getAdapter());
			GameApp app = (GameApp) main.getApplication();
			// Nothing came from the servers, so neither the settings nor the H5 version were
			// stored.
			assertEquals("", setting(app));
			assertEquals("", GlobalUtil.getSharePrefParamValue(app, Constants.H5VersionSave, ""));
			// The file LifeUrl names exists even though no download happened.
			assertTrue(new File(Constants.LifeUrl.replace("file://", "")).exists());
		} finally {
			AppHarness.server().setDown(false);
		}
	}
}
