// Part of the stand-in for Netease NRTC (com.netease.nrtc), the call engine of Netease IM, which no registry serves.
// Trace: the engine's log, written to the Android log.
package com.netease.nrtc.base;

import android.util.Log;

public final class Trace {
    private Trace() {
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    /** The obfuscated name of info. */
    public static void a(String tag, String msg) {
        info(tag, msg);
    }
}
