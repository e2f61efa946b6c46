/*
 * Robolectric tests for rules that need no screen. They cover the star for a birth date and its
 * name, the encoded request headers, unzipping into a folder, and the code and message map from
 * GlobalUtil.getErrMessage. Each test builds its own input and checks the results directly, using
 * the app's resources and UserAppEnv from the Robolectric application.
 */
package com.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.common.utils.net.NetWorkUtil;
import com.pdragon.common.UserApp;
import com.pdragon.common.UserAppEnv;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** Rules that the screens rest on and that need no screen. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	@Test
	public void starByBirthDateFollowsTheCutOffDays() {
		// April 19 is star 1 and April 20 is star 2, so that cut-off falls on the 20th.
		assertEquals(1, StarUtils.getStarByData(4, 19));
		assertEquals(2, StarUtils.getStarByData(4, 20));
		assertEquals(9, StarUtils.getStarByData(12, 21));
		assertEquals(10, StarUtils.getStarByData(12, 22));
		// January 19 is still star 10, so the star that begins on December 22 runs on past the new
		// year.
		assertEquals(10, StarUtils.getStarByData(1, 19));
		assertEquals(11, StarUtils.getStarByData(1, 20));
		// An invalid month gives -1 instead of throwing.
		assertEquals(-1, StarUtils.getStarByData(13, 1));
		// GlobalUtil keeps a second copy of the rule: both must give the same star for every date.
		for (int m = 1; m <= 12; m++) {
			for (int d = 1; d <= 31; d++) {
				// Days 29 to 31 are tried for every month, so the two copies must agree even on
				// dates that do not exist, such as 2/31.
				assertEquals(m + "/" + d, StarUtils.getStarByData(m, d), GlobalUtil.getStarByData(m, d));
			}
		}
	}

	@Test
	public void starNamesFollowTheTypeOrder() {
		assertEquals("白羊座", StarUtils.getStarByType(1));
		assertEquals("天秤座", StarUtils.getStarByType(7));
		assertEquals("双鱼座", StarUtils.getStarByType(12));
		Context ctx = RuntimeEnvironment.getApplication();
		// The array needs one entry per star, so every type from 1 to 12 has a date text.
		assertEquals(12, ctx.getResources().getStringArray(com.velrivex.xingzuo.R.array.star_data).length);
		// Type 1's range starts on 3.21, which matches the April cut-off checked above.
		assertTrue(StarUtils.getDataByType(ctx, 1).startsWith("3.21"));
	}

	@Test
	public void requestHeadersCarryOnlyTheEncodedParameters() {
		HashMap<String, String> extra = new HashMap<>();
		extra.put("page", "3");
		extra.put("lang", "xx");
		HashMap<String, String> headers = NetWorkUtil.getHttpHeard(RuntimeEnvironment.getApplication(), extra);
		// The caller's values never appear as headers of their own; they travel inside
		// ENCODE_DATA.
		assertEquals(new HashSet<>(Arrays.asList("ENVER", "ENCODE_DATA")), headers.keySet());
		// Decodes ENCODE_DATA through the app environment's jniCall, then splits the result on &
		// into key=value pairs, so their order does not matter.
		String plain = String.valueOf(UserAppEnv.getAppEnv().jniCall("4", headers.get("ENCODE_DATA")));
		Set<String> pairs = new HashSet<>(Arrays.asList(plain.split("&")));
		assertTrue(plain, pairs.contains("page=3"));
		assertTrue(plain, pairs.contains("lang=xx"));
		assertTrue(plain, pairs.contains("pkg=com.velrivex.xingzuo"));
		// A caller's value replaces the default one.
		assertFalse(plain, pairs.contains("lang=" + UserApp.getAppLanguage(RuntimeEnvironment.getApplication())));
	}

	@Test
	public void unzipMakesFoldersAndSkipsEntriesOutsideTheTarget() throws Exception {
		File dir = Files.createTempDirectory("unzip").toFile();
		File zip = new File(dir, "war.zip");
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
			// An explicit folder entry here, and later a file whose folders have no entries, test
			// both ways that folders get made.
			out.putNextEntry(new ZipEntry("tools/"));
			out.putNextEntry(new ZipEntry("tools/page.html"));
			out.write("<p>页</p>".getBytes(StandardCharsets.UTF_8));
			// No folder entries before this one.
			out.putNextEntry(new ZipEntry("pages/star/day.html"));
			out.write("<p>日</p>".getBytes(StandardCharsets.UTF_8));
			// If this parent-relative name were written as it stands, the file would land in dir,
			// beside out.
			out.putNextEntry(new ZipEntry("../escape.html"));
			out.write("x".getBytes(StandardCharsets.UTF_8));
		}
		File target = new File(dir, "out");
		target.mkdirs();
		ZipUtil.UnZipFolder(zip.getPath(), target.getPath());
		assertEquals("<p>页</p>", new String(Files.readAllBytes(new File(target, "tools/page.html").toPath()),
				StandardCharsets.UTF_8));
		assertEquals("<p>日</p>", new String(Files.readAllBytes(new File(target, "pages/star/day.html").toPath()),
				StandardCharsets.UTF_8));
		// Only the spot the name points to is checked.
		assertFalse(new File(dir, "escape.html").exists());
	}

	@Test
	public void errorMessageCarriesItsCodeAndText() {
		// The code stays the given string and is not parsed into a number.
		HashMap<String, String> err = GlobalUtil.getErrMessage("-1", "未拿到广告");
		assertEquals("-1", err.get("code"));
		assertEquals("未拿到广告", err.get("msg"));
	}
}
