/*
 * Scales a page down as it moves off position 0, pivoting on its left edge for negative positions
 * and its right edge otherwise.
 */
package com.common.banner.view;

import android.view.View;

/**
 * 页面划走动画类，这个会缩小被取代的那个，然后露出下面的那个
 */

public class ScaleInOutTransformer extends ABaseTransformer {

    @Override
    protected void onTransform(View view, float position) {
        view.setPivotX(position < 0f ? 0f : view.getWidth());
        view.setPivotY(view.getHeight() / 2.0f);
        // Scale is 1 minus the distance from 0, e.g. -0.25 and 0.25 both give 0.75.
        float scale = position < 0f ? position + 1f : 1f - position;
        view.setScaleX(scale);
        view.setScaleY(scale);

    }
    
}
