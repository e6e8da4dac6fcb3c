package com.mivaro.mobile.epa.NetworkKits.net.other;

import android.util.Log;

/**
 * The network kit's log. Debug and info lines are written only while NetkitConfig.DEBUG is set;
 * errors and exceptions always.
 */
public class LogUtils {

    private static final String DEFAULT_TAG = "NetworkKits";

    public static void d(String tag, String msg) {
        if (NetkitConfig.DEBUG) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void d(String msg) {
        d(DEFAULT_TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (NetkitConfig.DEBUG) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
    }

    public static void e(String msg) {
        Log.e(DEFAULT_TAG, String.valueOf(msg));
    }

    public static void e(Throwable tr) {
        logException(tr);
    }

    public static void e(Class<?> cls, Throwable tr) {
        Log.e(cls.getSimpleName(), "", tr);
    }

    public static void logException(Throwable tr) {
        Log.e(DEFAULT_TAG, "", tr);
    }
}
