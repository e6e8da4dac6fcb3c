// Stand-in for Huawei HMS's obfuscated log com.huawei.hms.support.log.a: b(tag, message) info,
// d(tag, message) error, written to the Android log.
package com.huawei.hms.support.log;

import android.util.Log;

public final class a_2 {
    private a_2() {
    }

    public static void b(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void d(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
