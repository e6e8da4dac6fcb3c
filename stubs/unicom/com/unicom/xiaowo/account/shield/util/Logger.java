// Part of the stand-in for the China Unicom one-tap log-in SDK (com.unicom.xiaowo.account.shield), which no registry serves.
// Logger: the SDK's log, written to the Android log when enabled.
package com.unicom.xiaowo.account.shield.util;

import android.util.Log;

public final class Logger {
    private static final String TAG = "UniAccount";
    static volatile boolean enabled;

    private Logger() {
    }

    public static void setEnabled(boolean on) {
        enabled = on;
    }

    public static void log(String msg) {
        if (enabled) {
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
