// Part of the stand-in for Netease NRTC (com.netease.nrtc), the call engine of Netease IM, which no registry serves.
// EngineSession: what the running call engine was started with.
package com.netease.nrtc.engine.impl;

import android.content.Context;

public final class EngineSession {
    public static Context context;
    public static String appKey;
    public static long uid;
    public static long userId;
    public static boolean cleanAudioDump = true;

    private EngineSession() {
    }
}
