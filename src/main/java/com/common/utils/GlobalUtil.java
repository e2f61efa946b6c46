/*
 * Static helpers for an Android app, grouped by task. Some size ListView and GridView heights to
 * their measured children. Some render a view or bitmap into a PNG with a white footer holding a
 * QR code, then share it through OnekeyShare. Others parse JSON with fastjson, build javascript:
 * URLs that pass a JSON reply into page scripts, and set up title bars from URL beans. Most stored
 * values go through one SharedPreferences file named after the package, which the weather cache,
 * getParam and isDeepLink all read. The static fields toast and jumpUrl are shared by every
 * caller, and each screenshot writes to GlobalConstants.ScreenshotPathfile, so a later capture
 * overwrites an earlier one.
 */
package com.common.utils;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.common.myinterface.DefaultWeather;
import com.common.myinterface.PointClick;
import com.common.myinterface.RecyclerViewScrollCallBack;
import com.common.utils.bean.EncoEntity;
import com.common.utils.bean.OpenUrlChangeNav;
import com.common.utils.bean.OpenUrlWithRIcon;
import com.common.utils.bean.OpenUrlWithShareIcon;
import com.common.utils.bean.TWeatherBean;
import com.common.utils.bean.YWeatherBean;
import com.velrivex.xingzuo.Constants;
import com.velrivex.xingzuo.GameAct;
import com.velrivex.xingzuo.GameApp;
import com.velrivex.xingzuo.R;
import com.pdragon.common.BaseActivityHelper;
import com.pdragon.common.UserApp;
import com.pdragon.common.UserAppEnv;
import com.pdragon.common.utils.TypeUtil;
import com.tallara.xingzuo.activity.WebFirstActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * A stateless-looking utility class that still holds two static fields, toast and jumpUrl, which
 * any caller may overwrite.
 */
public class GlobalUtil {

    /**
     * Shared by getShortToastByString, which reuses it, and showHintWind, which replaces it with a
     * new custom-view toast each time.
     */
    public static Toast toast;

    /**
     * Sets the grid's height to the sum of one measured item per row plus linespace per row, then
     * adds 40 px. For col=3 and 7 items, heights are added at j=2 and j=5 for the two full rows
     * and at j=6 for the partial last row. That makes 3 rows in total. Each row counts the height
     * of its last item, not its tallest.
     */
    public static void calGridViewWidthAndHeigh(int col, int linespace, GridView gridView) {
        ListAdapter listAdapter = gridView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        int len = listAdapter.getCount();
        // Each item is inflated fresh through getView with no recycled view, then measured
        // unconstrained with measure(0, 0).
        for (int j = 0; j < len; j++) {
            View listItem = listAdapter.getView(j, null,gridView);
            listItem.measure(0, 0);
            // A full row ends at every col-th item.
            if ((j + 1) % col == 0) {
                totalHeight += listItem.getMeasuredHeight() + linespace;
            }
            // Counts the trailing partial row once, and only when it exists. When len is a
            // multiple of col, the first branch has already counted the last row.
            if (j + 1 == len && (j + 1) % col != 0) {
                totalHeight += listItem.getMeasuredHeight() + linespace;
            }
        }
        // Fixed extra padding in pixels added after all rows.
        totalHeight += 40;
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        params.height = totalHeight;
        gridView.setLayoutParams(params);
    }

    /**
     * Sums the unconstrained measured heights of all items and adds one divider per item. This
     * differs from setListViewHeightBasedOnChildren, which adds count-1 dividers. A null list or
     * adapter leaves the layout untouched.
     */
    public static void setListViewHeightWithBottom(ListView listView) {
        if (listView == null)
            return;
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            View listItem = listAdapter.getView(i, null,listView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount()));
        listView.setLayoutParams(params);
    }

    /**
     * Unlike the other list sizers it has no null guard, and it measures with a bounded width so
     * wrapping text is counted. It relies on getListviewHeight, which yields 0 without an adapter.
     */
    public static void setListViewHeightWithText(ListView listView) {
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = getListviewHeight(listView);
        listView.setLayoutParams(params);
    }

    /**
     * Width is bounded by GameApp's screenWidth with AT_MOST, so wrapping text reports its multi-line
     * height; the measure(0, 0) variants do not. No adapter gives 0.
     */
    private static int getListviewHeight(ListView pull) {
        ListAdapter listAdapter = pull.getAdapter();
        if (listAdapter != null) {
            int listViewWidth = GameApp.getInstance().screenWidth;
            int totalHeight = 0;
            int widthSpec = View.MeasureSpec.makeMeasureSpec(listViewWidth, View.MeasureSpec.AT_MOST);
            for (int i = 0; i < listAdapter.getCount(); i++) {
                View listItem = listAdapter.getView(i, null,pull);
                listItem.measure(widthSpec, 0);
                int itemHeight = listItem.getMeasuredHeight();
                totalHeight += itemHeight;
            }
            // Dividers sit between rows, so there are count-1 of them. With 3 rows of 50 px and a
            // 2 px divider the result is 150 + 4 = 154.
            return totalHeight + pull.getDividerHeight() * (listAdapter.getCount() - 1);
        }
        return 0;
    }

    /**
     * Sizes a list so it can sit inside a scrolling parent with every row laid out. Each row is
     * measured with measure(0, 0), so its width is unbounded, and dividers are added between rows
     * only.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        if (listView == null)
            return;
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            View listItem = listAdapter.getView(i, null,listView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }

    /**
     * Scans every network the ConnectivityManager reports and returns true on the first one in the
     * CONNECTED state. A missing manager or a null array yields false.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
        } else {
            NetworkInfo[] info = cm.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }

                }
            }
        }
        return false;
    }

    /**
     * Finds the running process whose pid matches this one and returns its name. If no entry
     * matches, it returns an empty string.
     */
    public static String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager
                .getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return "";
    }

    /**
     * On Android the default process is named after the package, while extra processes add a
     * suffix. So equality with getPackageName() identifies the main process, and an empty name
     * from getCurProcessName gives false.
     */
    public static boolean isMainProcess(Context context) {
        String data = getCurProcessName(context);
        String appName = context.getPackageName();
        if (data.equals(appName)) {
            return true;
        }
        return false;
    }

    /**
     * Renders the view at its current size into an ARGB bitmap on a new worker thread, adds the QR
     * footer and writes a PNG. The Success callback is invoked on that worker thread, never on the
     * UI thread. The view must already be laid out, since a zero width or height makes
     * createBitmap throw.
     */
    public static void getBitmapByView(final Context mContext, final View view
            , final Success success) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                view.draw(canvas);
                // The decoded app icon becomes the footer logo, and toConformBitmap recycles it
                // after drawing.
                Bitmap foot = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.app_icon);
                // true lets toConformBitmap recycle the temporary capture, which nothing else
                // refers to.
                Bitmap shareBitmap = toConformBitmap(bitmap, foot, mContext, true);
                File savedir = new File(GlobalConstants.FILE_SAVEPATH);
                // Creates the directory on first use so the FileOutputStream below can open the
                // file.
                if (!savedir.exists()) {
                    savedir.mkdirs();
                }
                FileOutputStream out = null;
                try {
                    out = new FileOutputStream(GlobalConstants.ScreenshotPathfile);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    // On a failed open the callback gets failed() and no file is written.
                    success.failed();
                    return;
                }
                try {
                    if (out != null) {
                        shareBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                        out.flush();
                        out.close();
                    }
                    // Reports the fixed shared path, so a later capture replaces the file a caller
                    // is still using.
                    success.success(GlobalConstants.ScreenshotPathfile);
                } catch (IOException e) {
                    success.failed();
                }
            }
        }).start();

    }

    /**
     * Same pipeline for a bitmap the caller already has. false keeps the caller's bitmap alive,
     * since toConformBitmap then recycles only the icon and the QR code.
     */
    public static void getBitmapByView(final Context mContext, final Bitmap bitmap
            , final Success success) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap foot = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.app_icon);
                Bitmap shareBitmap = toConformBitmap(bitmap, foot, mContext, false);
                File savedir = new File(GlobalConstants.FILE_SAVEPATH);
                if (!savedir.exists()) {
                    savedir.mkdirs();
                }
                FileOutputStream out = null;
                try {
                    out = new FileOutputStream(GlobalConstants.ScreenshotPathfile);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    success.failed();
                    return;
                }
                try {
                    if (out != null) {
                        shareBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                        out.flush();
                        out.close();
                    }
                    success.success(GlobalConstants.ScreenshotPathfile);
                } catch (IOException e) {
                    success.failed();
                }
            }
        }).start();
    }

    /**
     * Draws the view on the calling thread, so call it from the UI thread. Only the file write
     * runs on the worker. A positive y limits the capture to the top y pixels. With y=600 on a
     * 1200 px tall view only the upper half is kept, while y<=0 captures the full height.
     */
    public static void getBitmapByView(final Context mContext, int y, final View view
            , final Success success) {

        int height;
        if (y > 0) {
            height = y;
        } else {
            height = view.getHeight();
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        Bitmap foot = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.app_icon);
        // Marked final so the worker thread can read it. The capture is recycled here, before the
        // thread starts, because it is no longer needed.
        final Bitmap shareBitmap = toConformBitmap(bitmap, foot, mContext, true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                File savedir = new File(GlobalConstants.FILE_SAVEPATH);
                if (!savedir.exists()) {
                    savedir.mkdirs();
                }
                FileOutputStream out = null;
                try {
                    out = new FileOutputStream(GlobalConstants.ScreenshotPathfile);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    success.failed();
                    return;
                }
                try {
                    if (out != null) {
                        shareBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                        out.flush();
                        out.close();
                    }
                    success.success(GlobalConstants.ScreenshotPathfile);
                } catch (IOException e) {
                    success.failed();
                }
            }
        }).start();

    }

    /**
     * Returns a new bitmap the width of the content and 340 px taller. The content sits on top,
     * with a white footer below holding a QR code, a thin vertical rule, the logo, the app name
     * and a caption. Coordinates are fixed pixels, so the footer looks smaller on wider captures.
     * messageBitmap and the QR bitmap are always recycled, and contentBitmap only when recycler is
     * true.
     */
    public static Bitmap toConformBitmap(Bitmap contentBitmap, Bitmap messageBitmap, Context mContext, boolean recycler) {
        int contentWidth = contentBitmap.getWidth();
        int contentHeight = contentBitmap.getHeight();
        int footerheight = 340;
        Bitmap newbmp = Bitmap.createBitmap(contentWidth, contentHeight + footerheight, Bitmap.Config.ARGB_8888);
        Canvas cv = new Canvas(newbmp);
        cv.drawBitmap(contentBitmap, 0, 0, null);
        Bitmap footer = Bitmap.createBitmap(contentWidth, footerheight, Bitmap.Config.ARGB_8888);
        new Canvas(footer).drawColor(Color.WHITE);//底部
        cv.drawBitmap(footer, 0, contentHeight, null);
        // A default share link built from the package name. A non-empty online "ShareUrl"
        // parameter replaces it, and shareData(ctx, bigTitle, smallTitle) uses the same rule.
        String shareUrl = "http://a.app.qq.com/o/simple.jsp?pkgname=" + UserApp.getAppPkgName(mContext);
        String shareUrlOnline = BaseActivityHelper.getOnlineConfigParams("ShareUrl");
        if (shareUrlOnline != null && !shareUrlOnline.isEmpty()) {
            shareUrl = shareUrlOnline;
        }
        int baseY = contentHeight;
        // Vertical middle of the 340 px footer. With content 1000 px tall it is 1170, so the
        // footer spans 1000 to 1340.
        int centerY = baseY + 170;
        int centerX = contentWidth / 2;
        int size = 200;
        Bitmap qrCodeBitmap = EncodingUtils.createQRCode(shareUrl, size, size, null, Color.BLACK, Color.parseColor("#eeeeee"));
        RectF rectFs = new RectF();
        // The 200x200 QR code sits left of centre, ending 70 px before it. It spans centerY±100,
        // which stays inside the footer's 170 px half-height.
        rectFs.set(centerX - 70 - size, centerY - 100, centerX - 70, centerY + 100);
        cv.drawBitmap(qrCodeBitmap, null, rectFs, null);
        Paint paint = new Paint();
        paint.setStrokeWidth(1);
        paint.setColor(Color.parseColor("#dedede"));
        cv.drawLine(centerX, centerY - 85, centerX, centerY + 85, paint);
        // A 64x64 logo starting 70 px right of centre, sitting entirely above the footer's
        // midline.
        RectF rectFIcon = new RectF(centerX + 70, centerY - 64, centerX + 70 + 64, centerY);
        cv.drawBitmap(messageBitmap, null, rectFIcon, null);
        TextPaint textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextSize(36);
        // The baseline x is 154 px right of centre, so the name begins 20 px past the icon's right
        // edge at centerX+134. The baseline y is centerY-19, near the middle of the icon's 64 px
        // height.
        cv.drawText(mContext.getResources().getString(R.string.app_name), centerX + 70 + 64 + 20, centerY - 32 + 18 - 5, textPaint);
        textPaint.setTextSize(28);
        textPaint.setColor(Color.parseColor("#7a7a7a"));
        // The caption starts under the icon's left edge, with its baseline 53 px below the
        // midline.
        cv.drawText("长按识别二维码", centerX + 70, centerY + 25 + 28, textPaint);
        cv.save(Canvas.ALL_SAVE_FLAG);
        cv.restore();
        if (recycler) {
            contentBitmap.recycle();
        }
        // Recycled unconditionally, so callers must not reuse the icon bitmap they pass in.
        messageBitmap.recycle();
        qrCodeBitmap.recycle();
        return newbmp;
    }

    /**
     * Returns null when parsing throws, after printing the stack trace. Callers must check for
     * null rather than catch.
     */
    public static <T> T getJsonClass(String jsonString, Class<T> cls) {
        T t = null;
        try {
            t = JSON.parseObject(jsonString, cls);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }

    /**
     * Returns null on a parse exception, so a malformed array and a failure look the same to the
     * caller.
     */
    public static <T> List<T> getJsonList(String jsonString, Class<T> cls) {
        List<T> list = null;
        try {
            list = JSON.parseArray(jsonString, cls);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Starts as an empty list, so a parse exception returns that empty list instead of null.
     */
    public static List<HashMap<String, Object>> getJsonMaps(String jsonString) {
        List<HashMap<String, Object>> maps = new ArrayList<>();
        try {
            maps = JSON.parseObject(jsonString, new TypeReference<List<HashMap<String, Object>>>() {
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return maps;
    }

    /**
     * Returns versionName for any installed package, or "" if the package is not found.
     */
    public static String getAppVersion(Context ctx, String packageName) {
        String appver = "";
        try {
            appver = ctx.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return appver;
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating. At density 2.0, 10.3 dp gives
     * 20.6 + 0.5 = 21.1, which becomes 21.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * The inverse of dip2px, with the same rounding. At density 3.0, 50 px gives 16.67 + 0.5,
     * which becomes 17.
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * On API 19 and above it looks up FLAG_TRANSLUCENT_STATUS by reflection and sets it on the
     * window, so content draws under the status bar. The same value is both the flag and the mask,
     * so no other flag changes.
     */
    public static void setImmersion(Window window) {
        if (Build.VERSION.SDK_INT >= 19) {
            Class<?> c = null;
            try {
                c = Class.forName("android.view.WindowManager$LayoutParams");
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            Object o = null;
            try {
                o = c.newInstance();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            Field field = null;
            try {
                field = c.getField("FLAG_TRANSLUCENT_STATUS");
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
            int x = 0;
            try {
                // The static field is read through an instance, and its value is turned into an
                // int by parsing its string form.
                x = Integer.parseInt(field.get(o).toString());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            window.setFlags(x, x);
        }

    }

    /**
     * Every preference helper here uses one private file named after the package. A string and a
     * boolean stored under the same name share one key.
     */
    public static String getSharePrefParamValue(Context ctx, String name, String defValue) {
        SharedPreferences app_params = ctx.getSharedPreferences(ctx.getPackageName(), Context.MODE_PRIVATE);
        return app_params.getString(name, defValue);
    }


    /**
     * commit() writes synchronously and blocks until the value is on disk.
     */
    public static void setSharePrefParamValue(Context ctx, String name, String value) {
        SharedPreferences app_params = ctx.getSharedPreferences(ctx.getPackageName(), Context.MODE_PRIVATE);
        app_params.edit().putString(name, value).commit();
    }

    public static void setSharePrefParamValue(Context ctx, String name, boolean value) {
        SharedPreferences app_params = ctx.getSharedPreferences(ctx.getPackageName(), Context.MODE_PRIVATE);
        app_params.edit().putBoolean(name, value).commit();
    }

    public static boolean getSharePrefParamValue(Context ctx, String name, boolean defValue) {
        SharedPreferences app_params = ctx.getSharedPreferences(ctx.getPackageName(), Context.MODE_PRIVATE);
        return app_params.getBoolean(name, defValue);
    }

    /**
     * Creates zipPath, then, only if discovery.html is missing under Constants.documentPath,
     * creates zipFile and starts a background task. That task copies the archive via
     * ZipUtil.copyFile and extracts zipPath + zipName into documentPath. The path is joined by
     * plain concatenation, so zipPath must end with a separator. Errors are only logged and
     * nothing reports completion.
     */
    public static void unpackH5Zip(final Context context, final File zipFile, final String zipPath,
                            final String zipName, final String documentPath) {
        File save_data = new File(zipPath);
        if (!save_data.exists()) {
            save_data.mkdirs();
        } else {
            LogUtils.e("文件已经存在");
        }
        // The whole copy-and-unzip step is skipped once the page at Constants.FindUrl exists.
        File findResult = new File(Constants.documentPath + "discovery.html");
        if (!findResult.exists()) {
            try {
                zipFile.createNewFile();
            } catch (IOException e) {
                LogUtils.e("创建文件失败:" + e.toString());
            }
            // The copy and extraction run on AsyncTask's background executor, so this method
            // returns before any files exist.
            AsyncTask<String, Integer, String> task = new AsyncTask<String, Integer, String>() {
                @Override
                protected String doInBackground(String... strings) {
                    ZipUtil.copyFile(context, zipFile, zipName);
                    try {
                        File documentDir = new File(documentPath);
                        if (!documentDir.exists()) {
                            documentDir.mkdirs();
                        }
                        ZipUtil.UnZipFolder(zipPath + zipName, documentPath);
                    } catch (Exception e) {
                        LogUtils.e("解压文件失败:" + e.toString());
                    }
                    return null;
                }
            };
            task.execute();
        }
    }

    /**
     * Reads a string from the application's meta-data under GlobalConstants.UMENGIDKEY. Any
     * exception, including meta-data that is absent, results in "".
     */
    public static String getUmengID(Context ctx) {
        String s = "";
        try {
            ApplicationInfo appInfo = ctx.getPackageManager()
                    .getApplicationInfo(ctx.getPackageName(),
                            PackageManager.GET_META_DATA);
            String value = appInfo.metaData.getString(GlobalConstants.UMENGIDKEY);
            if (value != null)
                s = value;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }

    /**
     * Builds the error object that the getJsUrl overloads send as "err".
     */
    public static HashMap<String, String> getErrMessage(String code, String message) {
        HashMap<String, String> err = new HashMap<>();
        err.put("code", code);
        err.put("msg", message);
        return err;
    }


    /**
     * The language code of the current configuration locale, for example "zh" or "en", without the
     * region.
     */
    public static String getLang(Context ctx) {
        return ctx.getResources().getConfiguration().locale.getLanguage();
    }

    /**
     * Returns the raw JSON string stored under Constants.OldSetting, or "" when none is stored.
     * isDeepLink parses this same value.
     */
    public static String getParam(Context context) {
        return GlobalUtil.getSharePrefParamValue(context, Constants.OldSetting, "");
    }

    /**
     * Wraps {"err":..., "result":...} in a single-quoted argument to a JavaScript function call.
     * Backslashes are doubled before quotes are escaped; the reverse order would double the
     * backslash added for each quote. A reply containing it's becomes it\'s. new JSONObject(true)
     * keeps insertion order, so "err" comes before "result".
     */
    public static String getJsUrl(String callfunction, HashMap<String, String> error, HashMap<String, Object> result) {
        JSONObject response = new JSONObject(true);
        response.put("err", error);
        response.put("result", result);
        return "javascript:" + callfunction + "('" + (response.toJSONString().replaceAll("\\\\", "\\\\\\\\").replaceAll("'", "\\\\'")) + "')";
    }

    /**
     * The same envelope with a list result, which becomes a JSON array.
     */
    public static String getJsUrl(String callfunction, HashMap<String, String> error, List<?> result) {
        JSONObject response = new JSONObject(true);
        response.put("err", error);
        response.put("result", result);
        return "javascript:" + callfunction + "('" + (response.toJSONString().replaceAll("\\\\", "\\\\\\\\").replaceAll("'", "\\\\'")) + "')";
    }

    /**
     * The same envelope with a string result, which becomes a JSON string.
     */
    public static String getJsUrl(String callfunction, HashMap<String, String> error, String result) {
        JSONObject response = new JSONObject(true);
        response.put("err", error);
        response.put("result", result);
        return "javascript:" + callfunction + "('" + (response.toJSONString().replaceAll("\\\\", "\\\\\\\\").replaceAll("'", "\\\\'")) + "')";
    }


    /**
     * Reuses one static Toast, so quick successive calls replace the visible text instead of
     * queueing new toasts.
     */
    public static void getShortToastByString(Context context, String hint) {
        if (toast == null) {
            toast = Toast.makeText(context, hint, Toast.LENGTH_SHORT);
        } else {
            toast.setText(hint);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    /**
     * Installs a scroll listener whose running sum of dy approximates the absolute vertical offset
     * and is sent to sysScroll on every event. loadMore fires on every scroll callback in which
     * the final adapter position is fully visible, so it can be called several times in a row.
     */
    public static void fixRecyclerView(RecyclerView frv, final LinearLayoutManager layoutManager, final RecyclerViewScrollCallBack callBack) {
        frv.setOnScrollListener(new RecyclerView.OnScrollListener() {

            // Kept per listener instance, so calling fixRecyclerView again restarts the count at
            // 0.
            int scrolledY = 0;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrolledY += dy;
                callBack.sysScroll(scrolledY);
                int totalItemCount = layoutManager.getItemCount();
                int lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition();
                if (lastVisibleItem == totalItemCount - 1) {
                    callBack.loadMore();
                }
            }


        });

    }

    /**
     * Stores the current and list weather beans as JSON plus two location strings, each as its own
     * preference key. getDefaultWeather and getHasStore read them back.
     */
    public static void storeDefaultWeather(Context ctx, TWeatherBean tWeatherBean, List<YWeatherBean> yList, String location, String subLocation) {
        String tJson = JSON.toJSONString(tWeatherBean);
        setSharePrefParamValue(ctx, GlobalConstants.DefaultWeatherT, tJson);
        String yJson = JSON.toJSONString(yList);
        setSharePrefParamValue(ctx, GlobalConstants.DefaultWeatherY, yJson);
        setSharePrefParamValue(ctx, GlobalConstants.LOCATION, location);
        setSharePrefParamValue(ctx, GlobalConstants.SUBLOCATION, subLocation);
    }

    /**
     * Reports success only when all four stored strings are non-empty, and then parses the two
     * JSON values. If any one is missing, failed() is called.
     */
    public static void getDefaultWeather(Context ctx, DefaultWeather dw) {
        String tJson = getSharePrefParamValue(ctx, GlobalConstants.DefaultWeatherT, "");
        String yJson = getSharePrefParamValue(ctx, GlobalConstants.DefaultWeatherY, "");
        String location = getSharePrefParamValue(ctx, GlobalConstants.LOCATION, "");
        String subLocation = getSharePrefParamValue(ctx, GlobalConstants.SUBLOCATION, "");
        if (!tJson.equals("") && !yJson.equals("") && !location.equals("") && !subLocation.equals("")) {
            TWeatherBean tWeatherBean = JSON.parseObject(tJson, TWeatherBean.class);
            List<YWeatherBean> yList = JSON.parseArray(yJson, YWeatherBean.class);
            dw.success(tWeatherBean, yList, location, subLocation);
        } else {
            dw.failed();
        }
    }

    /**
     * Uses the same four-key check as getDefaultWeather but skips parsing and passes null for both
     * weather arguments. Callers must use only the location values.
     */
    public static void getHasStore(Context ctx, DefaultWeather dw) {
        String tJson = getSharePrefParamValue(ctx, GlobalConstants.DefaultWeatherT, "");
        String yJson = getSharePrefParamValue(ctx, GlobalConstants.DefaultWeatherY, "");
        String location = getSharePrefParamValue(ctx, GlobalConstants.LOCATION, "");
        String subLocation = getSharePrefParamValue(ctx, GlobalConstants.SUBLOCATION, "");
        if (!tJson.equals("") && !yJson.equals("") && !location.equals("") && !subLocation.equals("")) {
            dw.success(null, null, location, subLocation);
        } else {
            dw.failed();
        }
    }

    /**
     * Index 1 of getCompoundDrawables is the top drawable, which must be set. The other three
     * sides are cleared when the drawables are reapplied.
     */
    public static void setRadioImgSize(RadioButton radioButton, int size) {
        Drawable[] drawables = radioButton.getCompoundDrawables();
        drawables[1].setBounds(0, 0, size, size);
        radioButton.setCompoundDrawables(null, drawables[1], null, null);
    }

    public static void setFullScreen(Window window) {
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Clears the fullscreen bit in the current attributes with a mask, then also clears
     * FLAG_LAYOUT_NO_LIMITS so the window stops drawing under system bars.
     */
    public static void quitFullScreen(Window window) {
        final android.view.WindowManager.LayoutParams attrs = window.getAttributes();
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.setAttributes(attrs);
        window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    /**
     * Returns a dialog that has not been shown, using the loading layout and dialog style. Callers
     * must call show() and dismiss() themselves.
     */
    public static Dialog createLoadingDialog(Context context, String msg) {

        LayoutInflater inflater = LayoutInflater.from(context);

        View v = inflater.inflate(R.layout.loading_dialog, null); // 得到加载view

        LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view); // 加载布局

        TextView tipTextView = (TextView) v.findViewById(R.id.tipTextView);// 提示文字

        tipTextView.setText(msg);// 设置加载信息

        Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);// 创建自定义样式dialog

        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(

                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));// 设置布局

        return loadingDialog;
    }

    /**
     * Builds a new centred toast with a custom view, which replaces the shared toast field. It
     * does not reuse the field the way getShortToastByString does.
     */
    public static void showHintWind(Context context, String info) {
        View v = LayoutInflater.from(context).inflate(R.layout.toas_layout, null);
        v.setFocusable(false);
        v.setFocusableInTouchMode(false);
        TextView tv = (TextView) v.findViewById(R.id.toasinfo);
        tv.setText(info);
        toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);

        toast.setView(v);
        toast.show();
    }

    /**
     * Scales by half the density. At density 3.0, data 10 gives 15 + 0.5 = 15.5, which truncates
     * to 15.
     */
    public static int changeDensity(Context ctx, int data) {
        float density = ctx.getResources().getDisplayMetrics().density;
        return (int) ((data * density) / 2 + 0.5f);
    }

    /**
     * Decodes as UTF-8 and keeps only the text before the first '&'. "a%20b&c=1" becomes "a b". A
     * null input gives "".
     */
    public static String getURLDecoderString(String str) {
        String result = "";
        if (null == str) {
            return "";
        }
        try {
            result = URLDecoder.decode(str, "UTF-8");
            if (result.contains("&")) {
                result = result.substring(0, result.indexOf("&"));
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * Shows showView between the hours startTime (inclusive) and endTime (exclusive), unless
     * today's flag for putKey is already set. For 8 and 20, it shows at 19:59 and hides at 20:00.
     * The click handler hides the view, sets the flag for the rest of the day and passes the
     * shared jumpUrl to click.
     */
    public static void getPointShow(Context context, String putKey, View baseView, final View showView,
                                    int startTime, int endTime, final PointClick click) {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so January contributes 0 to the key. Stored keys stay
        // consistent because this is the only place they are built.
        int month = c.get(Calendar.MONTH);
        int date = c.get(Calendar.DATE);
        int hour = c.get(Calendar.HOUR_OF_DAY);
        // one flag per calendar day and key
        final String key = year + "-" + month + "-" + date + putKey;
        final SharedPreferences sharedPreferences = context.getSharedPreferences(GlobalConstants.TIMEDB, Context.MODE_PRIVATE);
        boolean isShow = sharedPreferences.getBoolean(key, false);
        if (hour >= startTime && hour < endTime && !isShow) {
            showView.setVisibility(View.VISIBLE);
            if (click != null) {
                // The shared static jumpUrl is set only when a listener exists, since it is used
                // only in click callbacks.
                jumpUrl = GlobalConstants.BookLight;
            }
        } else {
            if (click != null) {
                jumpUrl = GlobalConstants.BookUnLight;
            }
            showView.setVisibility(View.GONE);
        }
        baseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View paramView) {
                // A visible view means the highlighted state is being consumed. The day's flag is
                // then saved with apply(), which writes to disk asynchronously, so the view stays
                // hidden until tomorrow.
                if (showView.getVisibility() == View.VISIBLE) {
                    showView.setVisibility(View.GONE);
                    jumpUrl = GlobalConstants.BookLight;
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putBoolean(key, true);
                    editor.apply();
                } else {
                    // Clicking after the view is gone sends the other jump URL.
                    jumpUrl = GlobalConstants.BookUnLight;
                }
                if (click != null) {
                    click.onClick(jumpUrl);
                }
            }
        });

    }


    /**
     * Parses data as JSON into EncoEntity and passes its str field to the native jniCall with
     * selector "3". The result is converted to a String.
     */
    public static String dbtEncode(String data) {
        EncoEntity encoEntity = JSON.parseObject(data, EncoEntity.class);
        return TypeUtil.ObjectToString(UserAppEnv.getAppEnv().jniCall("3", encoEntity.getStr()));
    }

    /**
     * Works like dbtEncode but uses selector "4".
     */
    public static String dbtDecode(String data) {
        EncoEntity encoEntity = JSON.parseObject(data, EncoEntity.class);
        return TypeUtil.ObjectToString(UserAppEnv.getAppEnv().jniCall("4", encoEntity.getStr()));
    }

    /**
     * Starts GameAct with a fixed game URL in the "url" extra of the bundle.
     */
    public static void startGame(Context context) {
        String url = "dbt-game://tetris-free?dbt-id=baibianfangkuai_top";
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        UserApp.startActivity(context, GameAct.class, false, bundle);
    }

    /**
     * Reads and decodes the whole image synchronously on the calling thread. Any exception,
     * including a malformed URL, is logged and leaves the view unchanged.
     */
    public static void loadImage(ImageView imageView, String urlImage) {
        try {
            URL url = new URL(urlImage);
            imageView.setImageBitmap(BitmapFactory.decodeStream(url.openStream()));
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }

    /**
     * Decodes a local file path into the view. If the file is missing, the error is logged and
     * nothing changes.
     */
    public static void localImage(ImageView imageView, String urlImage) {
        try {
            FileInputStream fileInputStream = new FileInputStream(urlImage);
            imageView.setImageBitmap(BitmapFactory.decodeStream(fileInputStream));
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }

    /**
     * Any path starting with "http", including https, is fetched over the network; everything else
     * is read as a file. A null path leaves the view alone.
     */
    public static void showImage(ImageView imageView, String imagePath) {
        if (imagePath != null) {
            if (imagePath.startsWith("http")) {
                loadImage(imageView, imagePath);
            } else {
                localImage(imageView, imagePath);
            }
        }
    }


    /**
     * Shared by every getPointShow call. The most recent call or click decides the value the next
     * click passes on.
     */
    static String jumpUrl = null;

    /**
     * True when text is non-null and not empty.
     */
    public static boolean notEmpty(String text) {
        if (text != null && !text.equals("")) {
            return true;
        }
        return false;
    }

    /**
     * Swaps in the share icon. If both the share URL and text are present, a tap shares them
     * through shareUrl. It returns true only when a nav title was applied. A colour is applied
     * only when there is no title.
     */
    public static boolean fixShare(final Context context, ImageView rightImageButton, TextView title, FrameLayout titleBase
            , OpenUrlWithShareIcon openUrlWithShareIcon) {
        rightImageButton.setImageDrawable(context.getResources().getDrawable(R.drawable.share_selecter));
        final String shareUrl = openUrlWithShareIcon.getShareUrl();
        final String shareText = openUrlWithShareIcon.getShareText();
        String navtitle = openUrlWithShareIcon.getNavTitle();
        String navColor = openUrlWithShareIcon.getNavColor();
        boolean titleFlag = false;
        if (notEmpty(shareUrl) && notEmpty(shareText)) {
            rightImageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View paramView) {
                    shareUrl(context, shareText, shareUrl);
                }
            });
        }
        if (notEmpty(navtitle)) {
            title.setText(navtitle);
            titleFlag = true;
        } else {
            if (notEmpty(navColor)) {
                // The bean's colour must be hex without '#', for example "ff6600", because
                // Color.parseColor throws on anything else.
                title.setBackgroundColor(Color.parseColor("#" + navColor));
            }
        }
        return titleFlag;
    }

    /**
     * Starts with the share icon, then replaces it with the bean's icon only when both the icon
     * path and click URL are present. A tap then opens WebFirstActivity with the URL in the
     * "weburl" extra. The title and colour rules are the same as in fixShare.
     */
    public static boolean fixOpenWithIcon(final Context context, ImageView rightImageButton, TextView title, FrameLayout titleBase
            , OpenUrlWithRIcon openUrlWithRIcon) {
        rightImageButton.setImageDrawable(context.getResources().getDrawable(R.drawable.share_selecter));
        String rightButton = openUrlWithRIcon.getIcoFilePath();
        final String clickUrl = openUrlWithRIcon.getIcoClickUrl();
        if (notEmpty(rightButton) && notEmpty(clickUrl)) {
            showImage(rightImageButton, rightButton);
            rightImageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View paramView) {
                    Intent intent = new Intent(context, WebFirstActivity.class);
                    intent.putExtra("weburl", clickUrl);
                    context.startActivity(intent);
                }
            });
        }
        String navtitle = openUrlWithRIcon.getNavTitle();
        String navColor = openUrlWithRIcon.getNavColor();
        boolean titleFlag = false;
        if (notEmpty(navtitle)) {
            title.setText(navtitle);
            titleFlag = true;
        } else {
            if (notEmpty(navColor)) {
                title.setBackgroundColor(Color.parseColor("#" + navColor));
            }
        }
        return titleFlag;
    }


    /**
     * Applies only the title and colour rules: a non-empty title wins, otherwise a non-empty
     * colour sets the title background. It returns whether a title was set.
     */
    public static boolean fixOpenUrlChangeNav(TextView title, FrameLayout titleBase
            , OpenUrlChangeNav openUrlChangeNav) {
        String navtitle = openUrlChangeNav.getNavTitle();
        String navColor = openUrlChangeNav.getNavColor();
        boolean titleFlag = false;
        if (notEmpty(navtitle)) {
            title.setText(navtitle);
            titleFlag = true;
        } else {
            if (notEmpty(navColor)) {
                title.setBackgroundColor(Color.parseColor("#" + navColor));
            }
        }
        return titleFlag;
    }


    @SuppressLint("NewApi")
    public static void hideView(View view) {
        view.setClickable(false);
        view.setAlpha(0);
    }

    @SuppressLint("NewApi")
    public static void showView(View view) {
        view.setClickable(true);
        view.setAlpha(255);
    }

    /**
     * Copies the first size elements into a new list. size must not exceed oldList.size(), or
     * get() throws IndexOutOfBoundsException.
     */
    public static <T> List<T> getList(List<T> oldList, int size) {
        List<T> returnList = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            returnList.add(oldList.get(i));
        }
        return returnList;
    }

    @SuppressLint("NewApi")
    public static void performAnim(boolean show, int height, final View ll_view) {
        ValueAnimator va;
        if (show) {
            va = ValueAnimator.ofInt(0, height);
        } else {
            va = ValueAnimator.ofInt(height, 0);
        }

        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int h = (Integer) valueAnimator.getAnimatedValue();
                ll_view.getLayoutParams().height = h;
                ll_view.requestLayout();
            }
        });
        va.setDuration(1000);
        va.start();
    }

    /**
     * 分享图片
     *
     * @param ctx  上下文
     * @param path 生成的图片地址
     */
    public static void shareData(Context ctx, String path) {
        // Opens the share sheet with only the local image. A failure or cancellation shows a
        // toast, and completion is silent.
        OnekeyShare oks = new OnekeyShare();
        oks.setImagePath(path);
        oks.setCallback(new PlatformActionListener() {

            @Override
            public void onError(Platform arg0, int arg1, Throwable arg2) {
                UserApp.showToast("分享失败");
            }

            @Override
            public void onComplete(Platform arg0, int arg1,
                                   HashMap<String, Object> arg2) {
            }

            @Override
            public void onCancel(Platform arg0, int arg1) {
                UserApp.showToast("分享取消");
            }
        });
        oks.show(ctx);
    }

    /**
     * Removes tabs from the text and uses the image at filesDir/app_show.png as both image URL and
     * path. The title link follows the same online "ShareUrl" override as toConformBitmap.
     */
    public static void shareData(final Context ctx, String bigTitle, String smallTitle) {
        String s = smallTitle.replace("\t", "");
        OnekeyShare oks = new OnekeyShare();
        oks.setTitle(bigTitle);
        oks.setText(s);
        oks.setImageUrl(ctx.getFilesDir() + "/app_show.png");
        oks.setImagePath(ctx.getFilesDir() + "/app_show.png");
        String shareUrl = "http://a.app.qq.com/o/simple.jsp?pkgname=" + UserApp.getAppPkgName(ctx);
        String shareUrlOnline = BaseActivityHelper.getOnlineConfigParams("ShareUrl");
        if (shareUrlOnline != null && !shareUrlOnline.isEmpty()) {
            shareUrl = shareUrlOnline;
        }
        oks.setTitleUrl(shareUrl);
        oks.setCallback(new PlatformActionListener() {

            @Override
            public void onError(Platform arg0, int arg1, Throwable arg2) {
                UserApp.showToast("分享失败");
            }

            @Override
            public void onComplete(Platform arg0, int arg1,
                                   HashMap<String, Object> arg2) {
            }

            @Override
            public void onCancel(Platform arg0, int arg1) {
                UserApp.showToast("分享取消");
            }
        });
        oks.show(ctx);
    }

    /**
     * Shares a caller-supplied link under the app name as title, with the same app_show.png image
     * and toast callbacks as shareData.
     */
    public static void shareUrl(Context ctx, String smallTitle, String url) {
        OnekeyShare oks = new OnekeyShare();
        oks.setTitle(ctx.getResources().getString(R.string.app_name));
        oks.setText(smallTitle);
        oks.setImageUrl(ctx.getFilesDir() + "/app_show.png");
        oks.setImagePath(ctx.getFilesDir() + "/app_show.png");
        oks.setTitleUrl(url);
        oks.setCallback(new PlatformActionListener() {

            @Override
            public void onError(Platform arg0, int arg1, Throwable arg2) {
                UserApp.showToast("分享失败");
            }

            @Override
            public void onComplete(Platform arg0, int arg1,
                                   HashMap<String, Object> arg2) {
            }

            @Override
            public void onCancel(Platform arg0, int arg1) {
                UserApp.showToast("分享取消");
            }
        });
        oks.show(ctx);
    }

    /**
     * Hashes the string's bytes in the platform default charset and returns 32 lowercase hex
     * characters. Each signed byte is shifted into 0–255, and values below 16 get a leading zero,
     * so -1 becomes "ff" and 10 becomes "0a". If MD5 is unavailable it returns "".
     */
    public static String getMd5Value(String sSecret) {
        try {
            MessageDigest bmd5 = MessageDigest.getInstance("MD5");
            bmd5.update(sSecret.getBytes());
            StringBuffer buf = new StringBuffer();

            byte[] b = bmd5.digest();
            for (int offset = 0; offset < b.length; offset++) {
                int i = b[offset];
                if (i < 0)
                    i += 256;
                if (i < 16)
                    buf.append("0");
                buf.append(Integer.toHexString(i));
            }
            return buf.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";

    }

    /**
     * Months are numbered 1–12. Any other value returns -1.
     */
    public static int getMonthDays(int month) {
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                return 31;
            case 2:
                // February always counts its leap-year length
                return 29;
            case 4:
            case 6:
            case 9:
            case 11:
                return 30;
            default:
                return -1;

        }
    }

    /**
     * Takes a 1-based month and a day and returns an index from 1 to 12, matching the ranges in
     * getStarTimeByType. March 21 has day 21 > 20 and gives 1, whose range is "(3.21-4.19)".
     * January 19 gives 10, whose range is "(12.22-1.19)". The day is not checked against the
     * month's length, and an unknown month gives -1.
     */
    public static int getStarByData(int monthSelect, int daySelect) {
        switch (monthSelect) {
            case 1:
                return daySelect <= 19 ? 10 : 11;
            case 2:
                return daySelect <= 18 ? 11 : 12;
            case 3:
                return daySelect <= 20 ? 12 : 1;
            case 4:
                return daySelect <= 19 ? 1 : 2;
            case 5:
                return daySelect <= 20 ? 2 : 3;
            case 6:
                return daySelect <= 21 ? 3 : 4;
            case 7:
                return daySelect <= 22 ? 4 : 5;
            case 8:
                return daySelect <= 22 ? 5 : 6;
            case 9:
                return daySelect <= 22 ? 6 : 7;
            case 10:
                return daySelect <= 23 ? 7 : 8;
            case 11:
                return daySelect <= 22 ? 8 : 9;
            case 12:
                return daySelect <= 21 ? 9 : 10;
            default:
                return -1;
        }
    }

    /**
     * Maps each index from getStarByData to its date range text. An unknown index gives an empty
     * string.
     */
    public static CharSequence getStarTimeByType(int type) {
        switch (type) {
            case 1:
                return "(3.21-4.19)";
            case 2:
                return "(4.20-5.20)";
            case 3:
                return "(5.21-6-21)";
            case 4:
                return "(6.22-7.22)";
            case 5:
                return "(7.23-8.22)";
            case 6:
                return "(8.23-9.22)";
            case 7:
                return "(9.23-10.23)";
            case 8:
                return "(10.24-11.22)";
            case 9:
                return "(11.23-12.21)";
            case 10:
                return "(12.22-1.19)";
            case 11:
                return "(1.20-2.18)";
            case 12:
                return "(2.19-3.20)";
            default:
                return "";
        }
    }

    public static boolean isDeepLink(Context context, String url) {
        String oldSetting = getSharePrefParamValue(context, Constants.OldSetting, "");
        if (notEmpty(oldSetting)) {
            String whiteListJson = JSON.parseObject(oldSetting).getString("deepLinkWhiteList");
            List<String> deeplinkList = JSON.parseArray(whiteListJson, String.class);
            // If the parsed list is null or empty, the code falls back to the built-in prefixes
            // instead of rejecting everything.
            if (deeplinkList != null && deeplinkList.size() > 0) {
                for (int i = 0; i < deeplinkList.size(); i++) {
                    if (url.startsWith(deeplinkList.get(i))) {
                        return true;
                    }
                }
            } else {
                if (url.startsWith("weixin://") || url.startsWith("alipays://")) {
                    return true;
                }
            }
        } else {
            if (url.startsWith("weixin://") || url.startsWith("alipays://")) {
                return true;
            }
        }
        // Checked after both branches, so this prefix matches whatever the whitelist holds.
        if (url.startsWith("tbopen://")) {
            return true;
        }
        return false;
    }
}
