/*
 * Tests the picture viewer, opened the way a page opens it. open resets the install, starts
 * MainAct, switches to the life tab and calls the page bridge's PICCLICK_SHOW with a plasid album
 * id, then follows to WebPictureActivity. Album "202" serves five pictures and "999" serves none.
 * The first test turns a page, then runs save, set-wallpaper and share, each acting on the current
 * page.
 */
package com.tallara.xingzuo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.TextView;

import com.tallara.xingzuo.adapter.ShowImageAdapter;
import com.velrivex.xingzuo.AppHarness;
import com.velrivex.xingzuo.MainAct;
import com.velrivex.xingzuo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

/**
 * The picture viewer as a page opens it (PICCLICK_SHOW with the album id), with the stand-in picture server.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class WebPictureActivityTest {

	@Test
	public void albumPagesSaveSetWallpaperAndShare() {
		WebPictureActivity viewer = open("202");
		ViewPager pager = viewer.findViewById(R.id.gallery);
		// The album loads asynchronously, and the adapter is set only once the loading is done.
		assertTrue(AppHarness.waitFor(() -> pager.getAdapter() != null, 5000));
		assertEquals(5, pager.getAdapter().getCount());
		assertEquals("1", text(viewer, R.id.now_page_text));
		assertEquals("5", text(viewer, R.id.all_page_text));
		// Pager indexes start at 0, while the page counter shows numbers from 1, so index 1 reads
		// "2".
		pager.setCurrentItem(1);
		AppHarness.idle(200);
		assertEquals("2", text(viewer, R.id.now_page_text));
		ShowImageAdapter album = (ShowImageAdapter) pager.getAdapter();
		// The page's bitmap arrives after its image loads; it is kept so the shared picture's size
		// can be compared with it.
		assertTrue(AppHarness.waitFor(() -> album.getPageBitmap(1) != null, 5000));
		Bitmap photo = album.getPageBitmap(1);

		viewer.findViewById(R.id.pic_download_img).performClick();
		// The result of this wait is not checked; if it times out, the toast and insert checks
		// below fail instead.
		AppHarness.waitFor(() -> !shadowOf(viewer.getContentResolver()).getInsertStatements().isEmpty(), 3000);
		assertEquals("图片保存成功", ShadowToast.getTextOfLatestToast());
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				shadowOf(viewer.getContentResolver()).getInsertStatements().get(0).getUri());
		// The saved name is built from the album id and the page number as shown: album 202, page
		// 2.
		assertEquals("album-202-2.png", shadowOf(viewer.getContentResolver()).getInsertStatements().get(0)
				.getContentValues().getAsString(MediaStore.Images.Media.DISPLAY_NAME));

		viewer.findViewById(R.id.pic_setting_system_bg_img).performClick();
		assertNotNull(shadowOf(WallpaperManager.getInstance(viewer)).getBitmap(WallpaperManager.FLAG_SYSTEM));
		assertEquals("已将其设置为桌面背景", ShadowToast.getTextOfLatestToast());

		viewer.findViewById(R.id.share_button_img).performClick();
		assertTrue(AppHarness.waitFor(() -> shadowOf(viewer).peekNextStartedActivity() != null, 5000));
		Intent send = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
		BitmapFactory.Options size = new BitmapFactory.Options();
		size.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(image.getPath(), size);
		// Only the bounds are decoded; the shared picture is the photo plus a 340-row footer, so a
		// photo 800 pixels high gives 1140.
		assertEquals(photo.getHeight() + 340, size.outHeight);
	}

	@Test
	public void emptyAlbumShowsHintAndCloses() {
		WebPictureActivity viewer = open("999");
		// An empty album closes the viewer by itself; the hint is read from the custom toast
		// view's text field.
		assertTrue(AppHarness.waitFor(viewer::isFinishing, 5000));
		TextView hint = ShadowToast.getLatestToast().getView().findViewById(R.id.toasinfo);
		assertEquals("图片加载失败.....", hint.getText().toString());
	}

	private static WebPictureActivity open(String album) {
		AppHarness.freshInstall();
		MainAct main = AppHarness.startMain();
		main.findViewById(R.id.main_life).performClick();
		// The 300 ms idle lets the life fragment create its WebView before it is looked up.
		AppHarness.idle(300);
		WebView page = main.lifeFragment.getView().findViewById(R.id.news_webview);
		// The album id goes in as the plasid string field of the JSON argument.
		AppHarness.callPage(page, "PICCLICK_SHOW", "{\"plasid\":\"" + album + "\"}", "onPic");
		return AppHarness.follow(main, WebPictureActivity.class);
	}

	private static String text(WebPictureActivity viewer, int id) {
		return ((TextView) viewer.findViewById(id)).getText().toString();
	}
}
