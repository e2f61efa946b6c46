/*
 * Turns each page about a vertical edge by 90 degrees times its position, pivoting at mid-height,
 * e.g. position -0.5 gives -45 degrees around the right edge.
 */
package com.common.banner.view;

import android.view.View;

/**
 * 立方体向外部翻出去的进入效果
 */

public class CubeOutTransformer extends ABaseTransformer {
    @Override
    protected void onTransform(View view, float position) {
        view.setPivotX(position < 0f ? view.getWidth() : 0f);
        view.setPivotY(view.getHeight() * .5f);
        view.setRotationY(90f * position);
    }

    @Override
    public boolean isPagingEnabled() {
        return true;
    }
}
