package com.mivaro.cloud.push.pushservice.util;

import android.util.Log;

/**
 * The push service's log; debug lines only while debug is on.
 */
public class PushLog {

    public static boolean debug = false;

    public static void debug(String tag, String msg) {
        if (debug) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
