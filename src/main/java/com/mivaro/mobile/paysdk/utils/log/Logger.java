package com.mivaro.mobile.paysdk.utils.log;

import android.util.Log;

/**
 * 支付SDK日志
 */
public final class Logger {

    private static final String TAG = "paysdk";

    private Logger() {
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }

    public static void logThrowable(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable), throwable);
    }
}
