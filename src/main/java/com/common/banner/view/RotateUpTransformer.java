/*
 * Tilts each page about its top center by -15 degrees per unit of position, e.g. position 0.5
 * gives -7.5 degrees.
 */
package com.common.banner.view;

import android.view.View;

public class RotateUpTransformer extends ABaseTransformer {

    private static final float ROT_MOD = -15.0f;

    @Override
    protected void onTransform(View view, float position) {
        final float width = view.getWidth();
        final float rotation = ROT_MOD * position;

        view.setPivotX(width * 0.5f);
        view.setPivotY(0.0f);
        // Clears any horizontal translation on the view so only the rotation moves it.
        view.setTranslationX(0.0f);
        view.setRotation(rotation);
    }

    @Override
    protected boolean isPagingEnabled() {
        return true;
    }
}
