/*
 * Runs the whole start from a wiped install with native graphics, checks that the star tab shows
 * with its list at the top, and draws the window's decor view into a bitmap saved as a PNG. With
 * NATIVE graphics the drawing produces real pixels, and this class runs in a sandbox of its own
 * with its own server.
 */
package com.velrivex.xingzuo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The README's start command: starts the app from a fresh install as Android does and writes a screenshot of the
 * screen it reaches to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest {

	@Test
	public void startShowsMainWithStarTab() throws IOException {
		AppHarness.freshInstall();
		MainAct main = AppHarness.startMain();
		// Two more seconds let the star tab's content arrive and lay out before the checks and the
		// screenshot.
		AppHarness.idle(2000);
		assertNotNull(main.starFragment.getView());
		assertTrue(main.starFragment.isVisible());
		// The list opens at the banner.
		assertEquals(0, ((RecyclerView) main.starFragment.getView().findViewById(R.id.frv)).computeVerticalScrollOffset());
		View root = main.getWindow().getDecorView();
		// createBitmap throws for a zero width or height, so the decor view must already be laid
		// out.
		Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(shot));
		// Relative to the working directory; the target folder must already exist, or
		// FileOutputStream throws.
		File out = new File("target/start.png");
		try (FileOutputStream o = new FileOutputStream(out)) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, o);
		}
	}
}
