/*
 * Draws a two-line temperature chart over a RecyclerView's visible children. For each child it
 * draws a dot and a label for the maximum and minimum temperature. Each is placed by its distance
 * from the list-wide average, with lines joining neighbouring children. The constructor converts
 * sizes, picks a base height from the display and computes integer averages once. onDrawOver looks
 * up each child's YWeatherBean by adapter position, so the list needs an entry for every position
 * shown.
 */
package com.common.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.common.utils.bean.YWeatherBean;

import java.util.List;

public class MChartItemDecoration extends RecyclerView.ItemDecoration {
    private Context context;
    private Paint paint;
    private float lineWidth;
    private float xTextsize;
    private List<YWeatherBean> list;
    int radiusOvil;

    /**
     * valueMaxY fixes both base lines: maxima center at valueMaxY-168 and minima at valueMaxY-84
     * pixels.
     */
    int valueMaxY;
    int xColor = Color.WHITE;
    int ovilColor=Color.WHITE;
    int selColor=Color.WHITE;
    int popColor=Color.WHITE;
    int maxAll = 0;
    int minAll = 0;
    int maxAvg = 0;
    int minAvg = 0;
    int basePyMax , basePyMin;

    int itemMargin;

    public MChartItemDecoration(Context context, List<YWeatherBean> list) {
        this.context = context;
        this.list = list;
        basePyMax = basePyMin =0 ;
        lineWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, context.getResources().getDisplayMetrics());
        radiusOvil = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, context.getResources().getDisplayMetrics());
        xTextsize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, context.getResources().getDisplayMetrics());
        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        // Displays at least 1900 pixels tall get the 205dp base, shorter ones 240dp.
        if(display.getHeight()>=1900)
        {
            valueMaxY =(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 205, context.getResources().getDisplayMetrics());
        }
        else
        {
            valueMaxY =(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 240, context.getResources().getDisplayMetrics());
        }
        // 0dp converts to 0, so getItemOffsets adds no horizontal space.
        itemMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, context.getResources().getDisplayMetrics());

        paint =new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(lineWidth);
        paint.setTextSize(xTextsize);
        // The list must not be empty, since both averages divide by its size in int arithmetic.
        int all= list.size();
        for(int i=0;i<all;i++)
        {
            // The cast and parse truncate toward zero, e.g. 23.7 counts as 23 and -2.5 as -2.
            String max = String.valueOf((int) list.get(i).getFsTempmax());
            maxAll +=Integer.parseInt(max);
        }
        for(int i=0;i<all;i++)
        {
            String min = String.valueOf((int) list.get(i).getFsTempmin());
            minAll +=Integer.parseInt(min);
        }
        // Integer division truncates again, e.g. maxima 30, 28 and 27 sum to 85 and average 28.
        maxAvg = maxAll /all;
        minAvg = minAll /all;
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);
        int all = parent.getChildCount();
        // Previous points restart at 0 each pass, and lines are drawn only for i>0, so the first
        // visible child joins nothing.
        int preXM=0,preYM =0;
        int preXN=0,preYN =0;
        for (int i = 0; i < all; i++) {
            View view = parent.getChildAt(i);
            int px = view.getLeft()+view.getWidth()/2;
            paint.setColor(xColor);

            //最大

            String max = String.valueOf((int) list.get(parent.getChildPosition(view)).getFsTempmax());
            //计算高度，按与平均值的差偏移
            basePyMax = valueMaxY -168;
            // Each degree above average lifts the dot 8 pixels, e.g. valueMaxY 720, max 30 and
            // average 27 give 552-24=528.
            int pym = basePyMax -(Integer.parseInt(max) -maxAvg)*8;

            paint.setColor(ovilColor);
            canvas.drawOval(new RectF(px-radiusOvil,pym-radiusOvil,px+radiusOvil,pym+radiusOvil),paint);
            // Max labels go 20 pixels above their dot, min labels 60 below theirs.
            drawXValue(canvas,paint,max+"°",px,pym-20);

            if(i>0)
            {
                // The shared paint keeps stroke width 3 for the rest of this pass and later ones.
                paint.setStrokeWidth(3);
                canvas.drawLine(preXM,preYM,px,pym,paint);
            }
            preXM = px;
            preYM =pym;

            //最小

            String min = String.valueOf((int) list.get(parent.getChildPosition(view)).getFsTempmin());
            //计算高度，按与平均值的差偏移
            basePyMin = valueMaxY -84;
            // This uses the same scale on the lower base, e.g. valueMaxY 720, min 18 and average
            // 20 give 636+16=652.
            int pyn = basePyMin -(Integer.parseInt(min) -minAvg)*8;
            paint.setColor(ovilColor);
            RectF rectF = new RectF(px-radiusOvil,pyn-radiusOvil,px+radiusOvil,pyn+radiusOvil);
            canvas.drawOval(rectF,paint);
            drawXValue(canvas,paint,min+"°",px,pyn+60);
            if(i>0)
            {
                paint.setStrokeWidth(3);
                canvas.drawLine(preXN,preYN,px,pyn,paint);
            }
            preXN = px;
            preYN =pyn;

        }
    }
    private void drawXValue(Canvas canvas,Paint paint , String xvalue , int pX,int pY)
    {

        Rect rect =new Rect();
        paint.getTextBounds(xvalue,0,xvalue.length(),rect);
        //x索引刻度
        paint.setTextAlign(Paint.Align.CENTER);
        // centerY of text bounds is negative because glyphs rise above the baseline, so adding it
        // lifts the baseline about half the text height above pY; CENTER alignment also stays on
        // the shared paint.
        canvas.drawText(xvalue, pX, pY+ rect.centerY(), paint);

    }
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only left and right insets of itemMargin are set; top and bottom stay 0.
        outRect.set(itemMargin,0,itemMargin,0);
    }
}
