/*
 * Writes error-level log messages under one fixed tag.
 */
package com.common.utils;

import android.util.Log;

public class LogUtils {

    private final static String TAG = "LogUtils";

    public static void e(String message) {
        Log.e(TAG, message);
    }
}
