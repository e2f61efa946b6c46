/*
 * Resets every property that the subclasses change before each call, so that each frame of an
 * effect starts from the same base and nothing carries over from an earlier position or from
 * another effect.
 */
package com.common.banner.view;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Base of the banner page transformers. transformPage first puts the page back in its plain
 * state, then lets the subclass apply its effect in onTransform. Subclasses that return true from
 * isPagingEnabled keep the normal paging movement; the others stay in place over the current
 * page (translationX cancels the scroll, e.g. width 1000 at position 0.5 gives −500) and only
 * their own effect moves them. Pages a full page or more away are hidden (alpha 0).
 */
public abstract class ABaseTransformer implements ViewPager.PageTransformer {

    /**
     * Applies the effect to page; position is 0 for the current page, −1 one page left, 1 one page
     * right.
     */
    protected abstract void onTransform(View page, float position);

    @Override
    public void transformPage(View page, float position) {
        final float width = page.getWidth();
        page.setRotationX(0);
        page.setRotationY(0);
        page.setRotation(0);
        page.setScaleX(1);
        page.setScaleY(1);
        // The pivot is reset to the top-left corner, and onTransform runs after this, so a
        // subclass that rotates or scales about the centre must set its own pivot.
        page.setPivotX(0);
        page.setPivotY(0);
        page.setTranslationY(0);
        page.setTranslationX(isPagingEnabled() ? 0f : -width * position);
        // Exactly −1 or 1 already counts as off-screen, so a page lying fully beside the current
        // one is drawn invisible.
        page.setAlpha(position <= -1f || position >= 1f ? 0f : 1f);
        onTransform(page, position);
    }

    /**
     * True when the pages should move with the swipe as in a plain ViewPager.
     */
    protected boolean isPagingEnabled() {
        return false;
    }
}
