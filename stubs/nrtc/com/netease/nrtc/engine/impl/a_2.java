// Part of the stand-in for Netease NRTC (com.netease.nrtc), the call engine of Netease IM, which no registry serves.
// The obfuscated engine clock com.netease.nrtc.engine.impl.a: b is the elapsed-realtime moment the
// engine started, which frame times are counted from.
package com.netease.nrtc.engine.impl;

import android.os.SystemClock;

public final class a_2 {
    public static long b = SystemClock.elapsedRealtime();

    private a_2() {
    }

    public static void start() {
        b = SystemClock.elapsedRealtime();
    }
}
