/*
 * A TextView subclass that adds no behaviour of its own; its three constructors pass straight to
 * TextView's, so layouts can inflate it with or without a style attribute.
 */
package com.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView used for the joke text on the home screen; it shows the text as set.
 */
public class SupperTextView extends TextView {

    public SupperTextView(Context context) {
        super(context);
    }

    public SupperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SupperTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
