// Stand-in for Meizu Push's DebugLogger (com.meizu.cloud.pushinternal): writes to the Android log.
package com.meizu.cloud.pushinternal;

import android.util.Log;

public class DebugLogger {
    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
