/*
 * Builds a horizontal row of star ImageViews from XML attributes and keeps their selected flags in
 * step with one count. The constructor reads the attributes, then initStars rebuilds the children
 * and ends by calling setCountSelected. That method is the one place that maps the count onto each
 * child's selected state, and taps on editable stars route back into it.
 */
package com.common.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velrivex.xingzuo.R;

/**
 * A row of starCount stars of which the first countSelected are lit. Each star is an ImageView
 * whose selected state shows the lit star (stateResId: a drawable with a state_selected entry;
 * by default the platform's star_big_on / star_big_off). With canEdit a tap on a star selects it
 * and the ones before it.
 */
public class XLHRatingBar extends LinearLayout {
    /**
     * A starCount of 0 or less builds no stars, and setCountSelected then clamps every count to 0.
     */
    private int starCount = 5;
    private int countSelected = 0;
    private boolean canEdit = false;
    /**
     * 0 means WRAP_CONTENT, so each star takes its drawable's own size.
     */
    private int widthAndHeight = 0;
    /**
     * Gap in pixels left of every star except the first.
     */
    private int dividerWidths = 0;
    /**
     * 0 means no custom drawable, and starDrawable builds the platform star pair instead.
     */
    private int stateResId = 0;

    public XLHRatingBar(Context context) {
        this(context, null);
    }

    public XLHRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // attrs is null when the view is created from code, and then the field defaults above
        // stay.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.XlHRatingBar);
            starCount = a.getInt(R.styleable.XlHRatingBar_starCount, starCount);
            countSelected = a.getInt(R.styleable.XlHRatingBar_countSelected, countSelected);
            canEdit = a.getBoolean(R.styleable.XlHRatingBar_canEdit, canEdit);
            widthAndHeight = a.getDimensionPixelSize(R.styleable.XlHRatingBar_widthAndHeight, widthAndHeight);
            dividerWidths = a.getDimensionPixelSize(R.styleable.XlHRatingBar_dividerWidths, dividerWidths);
            stateResId = a.getResourceId(R.styleable.XlHRatingBar_stateResId, stateResId);
            a.recycle();
        }
        initStars();
    }

    private void initStars() {
        // Clearing first keeps the row at exactly starCount children, even if the stars are built
        // again.
        removeAllViews();
        for (int i = 0; i < starCount; i++) {
            ImageView star = new ImageView(getContext());
            star.setImageDrawable(starDrawable());
            int size = widthAndHeight > 0 ? widthAndHeight : LayoutParams.WRAP_CONTENT;
            LayoutParams params = new LayoutParams(size, size);
            if (i > 0) {
                params.leftMargin = dividerWidths;
            }
            // A final copy of i + 1 for the listener: tapping the third star (i = 2) selects 3.
            final int count = i + 1;
            if (canEdit) {
                star.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setCountSelected(count);
                    }
                });
            }
            addView(star, params);
        }
        // Applies the count from XML now that the children exist; a value above starCount is
        // clamped here.
        setCountSelected(countSelected);
    }

    /**
     * A new drawable for each star, since every star has its own selected state.
     */
    private Drawable starDrawable() {
        if (stateResId != 0) {
            return getResources().getDrawable(stateResId);
        }
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_selected}, getResources().getDrawable(android.R.drawable.star_big_on));
        drawable.addState(new int[]{}, getResources().getDrawable(android.R.drawable.star_big_off));
        return drawable;
    }

    /**
     * Lights the first count stars; values outside 0..starCount are clamped.
     */
    public void setCountSelected(int count) {
        countSelected = Math.max(0, Math.min(count, starCount));
        for (int i = 0; i < getChildCount(); i++) {
            // With countSelected 3 of 5, children 0 to 2 are selected and children 3 and 4 are
            // not.
            getChildAt(i).setSelected(i < countSelected);
        }
    }
}
