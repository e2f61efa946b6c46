/*
 * Static helpers for twelve star types numbered 1 to 12. Each type selects a name, a large
 * drawable, a small drawable and a string-array entry by position type-1. getStarByData turns a
 * birth month and day into such a type. The chosen type, month and day are saved in one private
 * SharedPreferences file and read back with defaults.
 */
package com.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;

import com.velrivex.xingzuo.R;

import java.util.Arrays;

public class StarUtils {

    /**
     * The order here fixes what each type number means: type n is entry n-1 in this array and in
     * both drawable arrays.
     */
    static String[] stars = { "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座",
            "天秤座", "天蝎座", "射手座", "摩羯座", "水瓶座", "双鱼座",};

    /**
     * Must keep the same order and length as stars, since one type number indexes all three
     * arrays.
     */
    static Integer[] drawables = {R.drawable.baiyang,R.drawable.jinniu,R.drawable.shuagnzi,R.drawable.juxie,R.drawable.shizhi,R.drawable.chunv,
            R.drawable.tianpin,R.drawable.tianxie,R.drawable.sheshou,R.drawable.mojie,R.drawable.shuipin,R.drawable.shuangyu};

    static Integer[] smallDrawables = {R.drawable.sbaiyang,R.drawable.sjinniu,R.drawable.sshuangzi,R.drawable.sjuxie,R.drawable.sshizi,R.drawable.schunv,
            R.drawable.stianpin,R.drawable.stianxie,R.drawable.ssheshou,R.drawable.smojie,R.drawable.sshuipin,R.drawable.sshuangyu};

    public static String getStarByType(int type){
        // Type 1 gives the first name and 12 the last; 0, 13 or the -1 from getStarByData make get
        // throw IndexOutOfBoundsException.
        return Arrays.asList(stars).get(type-1);
    }

    public static Drawable getStarViewByType(Context context, int type){

        return context.getResources().getDrawable(Arrays.asList(drawables).get(type - 1));
    }

    public static Drawable getStarViewByTypeSmall(Context context, int type){
        return context.getResources().getDrawable(Arrays.asList(smallDrawables).get(type - 1));
    }


    /**
     * Serves both as the preferences file name and as the key of the stored type.
     */
    static String STARSTORE = "star_store";

    static String MONTH = "month";

    static String DAY = "day";

    public static int getStoreStarType(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(STARSTORE, Context.MODE_PRIVATE);
        // Returns 1, the first type, when no type was stored yet.
        return sharedPreferences.getInt(STARSTORE,1);
    }

    public static void setStoreStarType(Context context,int type){
        SharedPreferences sharedPreferences = context.getSharedPreferences(STARSTORE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // commit writes synchronously on the calling thread, and the value is not range-checked
        // before it is stored.
        editor.putInt(STARSTORE,type).commit();
    }


    public static String getStoreMonth(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(STARSTORE, Context.MODE_PRIVATE);
        // Month and day are stored as strings so the dash placeholder can be returned when nothing
        // is set.
        return sharedPreferences.getString(MONTH,"——");
    }

    public static void setStoreMonth(Context context,int month){
        SharedPreferences sharedPreferences = context.getSharedPreferences(STARSTORE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(MONTH,String.valueOf(month)).commit();
    }

    public static String getStoreDay(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences(STARSTORE, Context.MODE_PRIVATE);
        return sharedPreferences.getString(DAY,"——");
    }

    public static void setStoreDay(Context context,int day){
        SharedPreferences sharedPreferences = context.getSharedPreferences(STARSTORE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(DAY,String.valueOf(day)).commit();
    }


    public static String getDataByType(Context context,int type){
        // Uses the same 1-based type indexing, here into the star_data string array resource.
        return Arrays.asList(context.getResources().getStringArray(R.array.star_data)).get(type-1);
    }


    // Maps a birth month and day to a 1-based star type; -1 for an unknown month.
    public static int getStarByData(int monthSelect, int daySelect) {
        // Stays -1 when the month is outside 1..12; the day is not checked, so any day picks one
        // of that month's two types.
        int type = -1;
        switch (monthSelect){
            case 1:
                // Each month splits at a cutoff day: on or before it gives one type, after it the
                // next type, e.g. month 1 day 19 gives 10 and month 3 day 21 gives 1.
                type = daySelect<=19?10:11;
                break;
            case 2:
                type = daySelect<=18?11:12;
                break;
            case 3:
                type = daySelect<=20?12:1;
                break;
            case 4:
                type = daySelect<=19?1:2;
                break;
            case 5:
                type = daySelect<=20?2:3;
                break;
            case 6:
                type = daySelect<=21?3:4;
                break;
            case 7:
                type = daySelect<=22?4:5;
                break;
            case 8:
                type = daySelect<=22?5:6;
                break;
            case 9:
                type = daySelect<=22?6:7;
                break;
            case 10:
                type = daySelect<=23?7:8;
                break;
            case 11:
                type = daySelect<=22?8:9;
                break;
            case 12:
                // December wraps around: day 22 or later gives 10, the same type January starts
                // with.
                type = daySelect<=21?9:10;
                break;
        }
        return type;
    }
}
