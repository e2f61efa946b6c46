/*
 * Draws a sun-path gauge from the ProgressBar's progress. It shows a dashed semicircle over the
 * top half of a square inset inside the view width, and a horizontal line with a dot at each arc
 * end. A sun bitmap sits on the arc, with two text labels and a fixed message below the ends.
 * onDraw rebuilds all geometry from the current width on every pass. Only paints, colors, the
 * bitmap and label strings persist between draws. onMeasure supplies a height when the parent
 * doesn't fix one.
 */
package com.common.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.velrivex.xingzuo.R;

@SuppressLint("DrawAllocation")
public class ArcProgressBar extends ProgressBar {
    private RectF mTableRectF; // 表的圆圈画的区域。
    private int tableWidth = 5; // 表的圆圈的画笔宽度。
    private DashPathEffect dashPathEffect;
    private Paint pointPaint, normalPaint;
    private Paint linePaint;
    private int SelectColor , NormalColor;
    private Bitmap sunBitmap;
    /**
     * margin and size are recomputed in every onDraw; radiusOvil is the end-dot radius and
     * lineMargin the line's drop below center, both in pixels.
     */
    float margin =0,size,lineWidth,lineMargin,radiusOvil;
    String sunRise = "", sunSet = "";
    
    
    public ArcProgressBar(Context context) {
        this(context, null);
    }
    
    public ArcProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    /**
     * Field initializers run after super() and before the constructor body, so mPaint exists when
     * the body configures it.
     */
    private Paint mPaint = new Paint();
    private Path mPath;
    
    public ArcProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mPaint.setAntiAlias(true);
        normalPaint=new Paint();
        SelectColor = Color.parseColor("#FFCB4A");
        NormalColor =Color.WHITE;
        radiusOvil = 7;
        lineMargin = 2;
        lineWidth =3;
        mPaint.setDither(true);
        mPath = new Path();
        pointPaint = new Paint();
        pointPaint.setAntiAlias(true);
        pointPaint.setColor(SelectColor);
        pointPaint.setStyle(Paint.Style.FILL);
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setColor(NormalColor);
        linePaint.setStrokeWidth(lineWidth);
        sunBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.sun);
    }
    
    @Override
    protected synchronized void onDraw(Canvas canvas) {
        size = getWidth();
        // margin is width/13 in integer division, e.g. width 390 gives margin 30 and an arc radius
        // of 165.
        margin = getWidth()/13;
        mTableRectF = new RectF(margin+0,margin + 0, size -margin, size - margin);
        mPath.reset();
        mPath.addArc(mTableRectF, 0, -180);
        PathMeasure mMeasure = new PathMeasure(mPath, false);
        float mPathLength = mMeasure.getLength();
        // The arc length is split into 60 units, with each dash one unit and each gap half, so a
        // 518-pixel arc gets about 40 dashes.
        float width = mPathLength / 60;
        dashPathEffect = new DashPathEffect(new float[]{width, width / 2}, 2);
        
        float mPointX = size / 2f;
        float mPointY = size / 2f;
        float mRadiusOut = mPointX - margin;
        // radio is the share of progress still to go and places the sun at 180*radio degrees:
        // progress 0 is the left end, max the right end, and 25 of 100 gives 135 degrees, up and
        // left of center.
        float radio =1f-  getProgress()*1.0f/getMax();
        float sunX = mPointX + (float) (mRadiusOut * Math.cos(180 *radio* Math.PI / 180));
        float sunY = mPointY - (float) (mRadiusOut * Math.sin(180 *radio* Math.PI / 180));
        
        float  px1= margin;
        float py1= size/2;
        float px2= size-margin;
        float py2= size/2;
        
        mPaint.setStyle(Paint.Style.STROKE); // 设置画笔类型为画线（若是setStyle(Paint.Style.FILL)，则画出来的就是一个扇形）
        mPaint.setStrokeWidth(tableWidth); // 设置画笔宽度
        
        mPaint.setPathEffect(dashPathEffect);// 设置Path路径的效果
        mPaint.setColor(Color.parseColor("#FFCB4A")); // 设置画笔颜色
        canvas.drawArc(mTableRectF, 0, -180, false, mPaint);
        
        
        mPaint.setColor(Color.WHITE); // 设置画笔颜色
        // White covers the arc from the right end back to the sun, leaving yellow only between the
        // left end and the sun.
        canvas.drawArc(mTableRectF, 0, -180*radio, false, mPaint);
       
        mPaint.setPathEffect(null);
        mPaint.setShader(null);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(tableWidth / 10);
        
        //画线

        canvas.drawLine(0,size/2+lineMargin,size,size/2+lineMargin,linePaint);
        //画点
        
        canvas.drawOval(new RectF(px1-radiusOvil,py1-radiusOvil,px1+radiusOvil,py1+radiusOvil),pointPaint);
        canvas.drawOval(new RectF(px2-radiusOvil,py2-radiusOvil,px2+radiusOvil,py2+radiusOvil),pointPaint);
        
        // Offsetting by half the bitmap size puts its center on the computed sun point.
        canvas.drawBitmap(sunBitmap,
                sunX - sunBitmap.getWidth() / 2,
                sunY - sunBitmap.getHeight() / 2,
                null);
        // setColor also resets alpha, so the setAlpha(179) left from the previous draw doesn't dim
        // the labels.
        normalPaint.setColor(NormalColor);
        normalPaint.setAntiAlias(true);
        float textSize = mRadiusOut/10;
        normalPaint.setTextSize(textSize);
        // sunRise and sunSet start empty, so a draw before their setters shows no labels.
        canvas.drawText(sunRise, px1-(sunRise.length()*textSize)/4,py1+(sunRise.length()*textSize)/4, normalPaint);
        canvas.drawText(sunSet, px2-(sunSet.length()*textSize)/4,py2+(sunRise.length()*textSize)/4,normalPaint);
        String message = "数据来自彩云天气";
        normalPaint.setAlpha(179);
        canvas.drawText(message, mPointX-(message.length()*textSize)/2,py1+(sunRise.length()*textSize)/4,normalPaint);
    }
    
    /**
     * 设置View在测量时的宽高。
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int width = 0;
        int height = 0;
        
        // Without an exact width, the last laid-out width is forced as exact; before the first
        // layout it is 0.
        if (widthSpecMode != MeasureSpec.EXACTLY) {
            width = getWidth();
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        }
        
        if (heightSpecMode != MeasureSpec.EXACTLY) {
            // Height becomes half the width plus 100 pixels, e.g. 400 wide gives 300, leaving room
            // under the center line for dots and labels.
            height = MeasureSpec.getSize(widthMeasureSpec) / 2 + 100;
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    /**
     * Only stores the label; nothing here requests a redraw, so it appears on the next onDraw.
     */
    public void setSunRise(String sunR)
    {
        this.sunRise = sunR;
    }
    public void setSunSet(String sunS)
    {
        this.sunSet = sunS;
    }
}
