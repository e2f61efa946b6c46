/*
 * Turns each page about a vertical edge by -90 degrees times its position, e.g. position 0.5 gives
 * -45 degrees around the left edge.
 */
package com.common.banner.view;

import android.view.View;

/**
 * 立方体的进入效果
 */

public class CubeInTransformer extends ABaseTransformer{
    @Override
    protected void onTransform(View view, float position) {
        view.setPivotX(position > 0 ? 0 : view.getWidth());
        view.setPivotY(0);
        view.setRotationY(-90f * position);
    }

    @Override public boolean isPagingEnabled() {
        return true;
    }
}
