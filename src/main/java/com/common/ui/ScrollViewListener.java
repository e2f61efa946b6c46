/*
 * Scroll callback receiving the scrolled view and four int values named x, y, w and h.
 */
package com.common.ui;

import android.view.View;

public interface ScrollViewListener {
	void onScrollChanged(View scrollView, int x, int y, int w, int h);
}
