/*
 * Draws bitmap items for ScrollPickerView. For every visible slot the parent's onDraw calls
 * drawItem, which picks a base size from the draw mode, scales it by how far the slot is from the
 * centre, and draws the bitmap into a rectangle centred in the slot. Mode, sizes and scale limits
 * come only from XML attributes, and the reused paint and rectangle carry nothing from one call to
 * the next.
 */
package com.common.ui.scrollpickerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.velrivex.xingzuo.R;

import java.util.List;

/**
 * Picker of bitmaps. Each bitmap is centred in its slot; drawBitmapMode fill fits it into the
 * slot keeping its proportions, center keeps its own size, size uses drawBitmapWidth x
 * drawBitmapHeight. The centre item is drawn at maxScale and the others shrink towards minScale
 * one slot away.
 */
public class BitmapScrollPicker extends ScrollPickerView<Bitmap> {
    /**
     * Values of the spv_draw_bitmap_mode attribute; any other value falls through to the fit
     * branch, as DRAW_MODE_FULL does.
     */
    public static final int DRAW_MODE_FULL = 0;
    public static final int DRAW_MODE_CENTER = 1;
    public static final int DRAW_MODE_SPECIFIED_SIZE = 2;

    private int mDrawMode = DRAW_MODE_FULL;
    /**
     * -1 until set in XML; specified-size mode needs both width and height above 0, otherwise it
     * fits the bitmap like full mode.
     */
    private int mDrawBitmapWidth = -1;
    private int mDrawBitmapHeight = -1;
    /**
     * Both scales default to 1, so items keep their base size unless the attributes differ.
     */
    private float mMinScale = 1;
    private float mMaxScale = 1;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    /**
     * One rectangle reused by every drawItem call, so drawing allocates nothing per item.
     */
    private final RectF mRect = new RectF();

    public BitmapScrollPicker(Context context) {
        this(context, null);
    }

    public BitmapScrollPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BitmapScrollPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BitmapScrollPicker);
            mDrawMode = a.getInt(R.styleable.BitmapScrollPicker_spv_draw_bitmap_mode, mDrawMode);
            mDrawBitmapWidth = a.getDimensionPixelOffset(R.styleable.BitmapScrollPicker_spv_draw_bitmap_width, mDrawBitmapWidth);
            mDrawBitmapHeight = a.getDimensionPixelOffset(R.styleable.BitmapScrollPicker_spv_draw_bitmap_height, mDrawBitmapHeight);
            mMinScale = a.getFloat(R.styleable.BitmapScrollPicker_spv_min_scale, mMinScale);
            mMaxScale = a.getFloat(R.styleable.BitmapScrollPicker_spv_max_scale, mMaxScale);
            a.recycle();
        }
    }

    @Override
    public void drawItem(Canvas canvas, List<Bitmap> data, int position, int relative, float moveLength, float start, float itemSize) {
        Bitmap bitmap = data.get(position);
        // Null or empty bitmaps leave their slot blank; the size check also keeps the fit division
        // below away from zero.
        if (bitmap == null || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
            return;
        }
        // A slot spans itemSize along the strip and the whole view across it.
        float slotWidth = isHorizontal() ? itemSize : getWidth();
        float slotHeight = isHorizontal() ? getHeight() : itemSize;
        float width;
        float height;
        if (mDrawMode == DRAW_MODE_CENTER) {
            width = bitmap.getWidth();
            height = bitmap.getHeight();
        } else if (mDrawMode == DRAW_MODE_SPECIFIED_SIZE && mDrawBitmapWidth > 0 && mDrawBitmapHeight > 0) {
            width = mDrawBitmapWidth;
            height = mDrawBitmapHeight;
        } else {
            // Example: a 200 x 100 bitmap in a 100 x 100 slot gives fit = min(0.5, 1) = 0.5, so it
            // is drawn 100 x 50.
            float fit = Math.min(slotWidth / bitmap.getWidth(), slotHeight / bitmap.getHeight());
            width = bitmap.getWidth() * fit;
            height = bitmap.getHeight() * fit;
        }
        // 0 at the centre slot, 1 at one slot away or more.
        float distance = Math.min(1f, Math.abs(relative * itemSize + moveLength) / itemSize);
        // relative * itemSize + moveLength is the slot's pixel offset from the centre. Example:
        // maxScale 1, minScale 0.6, half a slot away gives distance 0.5 and scale 0.8.
        float scale = mMaxScale - (mMaxScale - mMinScale) * distance;
        width *= scale;
        height *= scale;
        // start is the slot's leading edge along the strip; across the strip the bitmap is centred
        // in the view.
        float centerX = isHorizontal() ? start + slotWidth / 2 : slotWidth / 2;
        float centerY = isHorizontal() ? slotHeight / 2 : start + slotHeight / 2;
        mRect.set(centerX - width / 2, centerY - height / 2, centerX + width / 2, centerY + height / 2);
        // A null source rectangle draws the whole bitmap, stretched into mRect.
        canvas.drawBitmap(bitmap, null, mRect, mPaint);
    }
}
