/*
 * Scales each page from its center by its distance from position 0 and hides it beyond one page
 * either side.
 */
package com.common.banner.view;

import android.view.View;

/**
 * viewpager的放大效果
 */

public class ZoomInTransformer extends ABaseTransformer {
    @Override
    protected void onTransform(View view, float position) {
        float scale = position < 0 ? position + 1f : Math.abs(1f - position);
        view.setScaleX(scale);
        view.setScaleY(scale);
        view.setPivotX(view.getWidth() * .5f);
        view.setPivotY(view.getHeight() * .5f);
        // Within [-1, 1] alpha is 2 minus scale, so position 0 gives 1; outside, e.g. at 1.5, it
        // is 0.
        view.setAlpha(position < -1f || position > 1f ? 0f : 1f - (scale - 1f));
    }
}
