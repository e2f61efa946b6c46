/*
 * Lays out a text with StaticLayout at a fixed pixel width and paints it onto a white bitmap as
 * tall as the text plus padding. The bitmap then goes to GlobalUtil.getBitmapByView, which
 * finishes the picture and reports through the Success callback.
 */
package com.tallara.xingzuo.joke;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.common.utils.GlobalUtil;
import com.common.utils.Success;

/**
 * Turns a text into a picture for sharing: the text on white, with the app's QR footer added by
 * GlobalUtil.getBitmapByView, saved to a file whose path goes to Success.success.
 */
public class PicManager {
    /**
     * Raw pixels, the width the QR footer of GlobalUtil.toConformBitmap is laid out for.
     */
    private static final int WIDTH = 1080;
    /**
     * Margin on every side, so the text column is 1080 - 2 × 60 = 960 pixels wide.
     */
    private static final int PADDING = 60;
    private static final int TEXT_SIZE = 44;

    private Context context;

    public PicManager(Context context) {
        this.context = context;
    }

    /**
     * May run on a worker thread; success and failed are called on a worker thread.
     */
    public void createPic(String content, Success success) {
        if (content == null) {
            // With an empty text the picture holds only the padding and one empty line, because a
            // StaticLayout always has at least one line.
            content = "";
        }
        TextPaint textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextSize(TEXT_SIZE);
        // Lines are spaced at 1.3 times the font's line height with nothing added, and includepad
        // false leaves out the font padding at top and bottom.
        StaticLayout layout = new StaticLayout(content, textPaint, WIDTH - 2 * PADDING,
                Layout.Alignment.ALIGN_NORMAL, 1.3f, 0f, false);

        // The height follows the text: a layout 500 pixels tall gives a 1080 × 620 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, layout.getHeight() + 2 * PADDING, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        canvas.translate(PADDING, PADDING);
        layout.draw(canvas);

        GlobalUtil.getBitmapByView(context, bitmap, success);
    }
}
