/*
 * Reports scroll changes with the new and old x and y offsets.
 */
package com.common.utils.ui.draglistview;

public interface ScrollViewListener {

    void onScrollChanged(ObservableScrollView scrollView,
            int x, int y, int oldx, int oldy);

}
