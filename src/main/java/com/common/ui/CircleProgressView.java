/*
 * The constructor turns defaults and XML attributes into fields, then copies them into the paints
 * once; nothing shown changes the paints afterwards. onMeasure sizes the view from the fixed
 * radius and stroke widths, and onDraw recomputes the centre and sweep from getProgress and getMax
 * on every frame. The progressStyle field chooses which set of shapes is drawn, and the text is
 * drawn last, on top.
 */
package com.common.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

import com.velrivex.xingzuo.R;

/**
 * Progress drawn as a ring: the reached part (progress / max of the circle, clockwise from
 * progressStartArc degrees, 0 = three o'clock) over the normal ring, with the percentage text
 * (prefix + value + suffix) in the middle. Styles: Normal (rings), FillInner (a filled pie on an
 * inner disc), FillInnerArc (a filled pie inside an outer ring). setProgress may be called from
 * any thread; the view redraws through postInvalidate.
 */
public class CircleProgressView extends ProgressBar {
    /**
     * Values of the progressStyle attribute; any other value takes the ring branch in onDraw.
     */
    public static final int STYLE_NORMAL = 0;
    public static final int STYLE_FILL_IN = 1;
    public static final int STYLE_FILL_IN_ARC = 2;

    private int normalColor = Color.parseColor("#33ffffff");
    private int reachColor = Color.parseColor("#ff6699");
    private int textColor = Color.WHITE;
    private int textSize;
    private int textOffset;
    private int normalSize;
    private int reachSize;
    private int radius;
    private boolean textVisible = true;
    /**
     * −90 degrees is twelve o'clock.
     */
    private int startArc = -90;
    private float textSkewX = 0;
    private String textPrefix = "";
    private String textSuffix = "%";
    private int innerBackgroundColor = Color.TRANSPARENT;
    private int progressStyle = STYLE_NORMAL;
    private int innerProgressColor = Color.parseColor("#ff6699");
    /**
     * Used only by the FillInnerArc style, as the gap between the outer ring and the pie.
     */
    private int innerPadding;
    private int outerColor = Color.parseColor("#33ffffff");
    private int outerSize;
    private boolean reachCapRound = true;

    private final Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint reachPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint innerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused on every draw rather than allocated per frame.
     */
    private final RectF rect = new RectF();

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        normalSize = dp(2);
        reachSize = dp(2);
        radius = dp(20);
        innerPadding = dp(1);
        outerSize = dp(1);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressView);
            normalColor = a.getColor(R.styleable.CircleProgressView_cpv_progressNormalColor, normalColor);
            reachColor = a.getColor(R.styleable.CircleProgressView_cpv_progressReachColor, reachColor);
            textColor = a.getColor(R.styleable.CircleProgressView_cpv_progressTextColor, textColor);
            textSize = a.getDimensionPixelSize(R.styleable.CircleProgressView_cpv_progressTextSize, textSize);
            textOffset = a.getDimensionPixelSize(R.styleable.CircleProgressView_cpv_progressTextOffset, textOffset);
            normalSize = a.getDimensionPixelSize(R.styleable.CircleProgressView_cpv_progressNormalSize, normalSize);
            reachSize = a.getDimensionPixelSize(R.styleable.CircleProgressView_cpv_progressReachSize, reachSize);
            radius = a.getDimensionPixelSize(R.styleable.CircleProgressView_cpv_radius, radius);
            textVisible = a.getBoolean(R.styleable.CircleProgressView_cpv_progressTextVisible, textVisible);
            startArc = a.getInt(R.styleable.CircleProgressView_cpv_progressStartArc, startArc);
            textSkewX = a.getFloat(R.styleable.CircleProgressView_cpv_progressTextSkewX, textSkewX);
            // The hasValue checks keep the default "%" suffix when the attribute is absent, while
            // an explicit empty string still replaces it.
            if (a.hasValue(R.styleable.CircleProgressView_cpv_progressTextPrefix)) {
                textPrefix = a.getString(R.styleable.CircleProgressView_cpv_progressTextPrefix);
            }
            if (a.hasValue(R.styleable.CircleProgressView_cpv_progressTextSuffix)) {
                textSuffix = a.getString(R.styleable.CircleProgressView_cpv_progressTextSuffix);
            }
            innerBackgroundColor = a.getColor(R.styleable.CircleProgressView_cpv_innerBackgroundColor, innerBackgroundColor);
            progressStyle = a.getInt(R.styleable.CircleProgressView_cpv_progressStyle, progressStyle);
            innerProgressColor = a.getColor(R.styleable.CircleProgressView_cpv_innerProgressColor, innerProgressColor);
            innerPadding = a.getDimensionPixelSize(R.styleable.CircleProgressView_cpv_innerPadding, innerPadding);
            outerColor = a.getColor(R.styleable.CircleProgressView_cpv_outerColor, outerColor);
            outerSize = a.getDimensionPixelSize(R.styleable.CircleProgressView_cpv_outerSize, outerSize);
            reachCapRound = a.getBoolean(R.styleable.CircleProgressView_cpv_reachCapRound, reachCapRound);
            a.recycle();
        }
        normalPaint.setStyle(Paint.Style.STROKE);
        normalPaint.setColor(normalColor);
        normalPaint.setStrokeWidth(normalSize);
        reachPaint.setStyle(Paint.Style.STROKE);
        reachPaint.setColor(reachColor);
        reachPaint.setStrokeWidth(reachSize);
        // A round cap extends past each end of the arc by half the stroke width, so short arcs
        // look slightly longer.
        reachPaint.setStrokeCap(reachCapRound ? Paint.Cap.ROUND : Paint.Cap.BUTT);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setTextSkewX(textSkewX);
        textPaint.setTextAlign(Paint.Align.CENTER);
        innerPaint.setStyle(Paint.Style.FILL);
        outerPaint.setStyle(Paint.Style.STROKE);
        outerPaint.setColor(outerColor);
        outerPaint.setStrokeWidth(outerSize);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Safe off the main thread: ProgressBar stores the value under its lock, the redraw is posted.
     */
    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        postInvalidate();
    }

    /**
     * Without an exact size the view is the circle plus its widest stroke and the padding.
     */
    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example at density 3: radius 60 px, strokes 6 px → size 126, plus the padding on each
        // side.
        int stroke = progressStyle == STYLE_FILL_IN_ARC ? outerSize : Math.max(normalSize, reachSize);
        int size = radius * 2 + stroke;
        // An exact size from the parent wins over this; an AT_MOST limit caps it.
        int width = resolveSize(size + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        int max = getMax();
        // Example: progress 25 of max 100 → 90 degrees; a max of 0 draws no progress and does not
        // divide by zero.
        float sweep = max > 0 ? 360f * getProgress() / max : 0;
        // The centre of the padded area; the radius stays fixed, so a larger view leaves space
        // around the circle.
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        if (progressStyle == STYLE_FILL_IN) {
            innerPaint.setColor(innerBackgroundColor);
            canvas.drawCircle(cx, cy, radius, innerPaint);
            rect.set(cx - radius, cy - radius, cx + radius, cy + radius);
            innerPaint.setColor(innerProgressColor);
            // useCenter true closes the arc through the centre, which gives a filled wedge.
            canvas.drawArc(rect, startArc, sweep, true, innerPaint);
        } else if (progressStyle == STYLE_FILL_IN_ARC) {
            // Example: radius 60, outerSize 3, innerPadding 3 → pie radius 55.5, leaving a gap
            // inside the ring's inner edge.
            float inner = radius - outerSize / 2f - innerPadding;
            canvas.drawCircle(cx, cy, radius, outerPaint);
            rect.set(cx - inner, cy - inner, cx + inner, cy + inner);
            innerPaint.setColor(innerProgressColor);
            canvas.drawArc(rect, startArc, sweep, true, innerPaint);
        } else {
            if (innerBackgroundColor != Color.TRANSPARENT) {
                innerPaint.setColor(innerBackgroundColor);
                // Shrunk by half the widest stroke so the disc ends at the middle of the ring
                // stroke, not its outer edge.
                canvas.drawCircle(cx, cy, radius - Math.max(normalSize, reachSize) / 2f, innerPaint);
            }
            rect.set(cx - radius, cy - radius, cx + radius, cy + radius);
            // The normal ring covers only the part not reached, starting where the reached arc
            // ends; drawing the reached arc after it keeps its round caps on top.
            canvas.drawArc(rect, startArc + sweep, 360f - sweep, false, normalPaint);
            canvas.drawArc(rect, startArc, sweep, false, reachPaint);
        }
        if (textVisible) {
            String text = textPrefix + getProgress() + textSuffix;
            // ascent is negative, so subtracting half of descent + ascent moves the baseline down
            // until the text is vertically centred on cy; textOffset shifts it further.
            float baseline = cy - (textPaint.descent() + textPaint.ascent()) / 2f + textOffset;
            canvas.drawText(text, cx, baseline, textPaint);
        }
    }
}
