/*
 * Shifts pages with positive position left by width times position, leaving the others
 * untranslated.
 */
package com.common.banner.view;

import android.view.View;

/**
 * 堆叠效果，伴随着向前滚动，后面页面和前面页面会发生偏移，形成堆叠效果
 */

public class StackTransformer extends ABaseTransformer {

    @Override
    protected void onTransform(View view, float position) {
        // e.g. a 400-pixel-wide page at position 0.5 is moved -200 pixels.
        view.setTranslationX(position < 0 ? 0f : -view.getWidth() * position);

    }

}
