package com.mivaro.mobile.epa.redpacketenvelope.utils;

import android.app.Activity;

public class RedPacketBridge {
    /**
     * volatile lets the double-checked creation in getInstance hand other threads a fully built
     * instance.
     */
    private static volatile RedPacketBridge instance;
    private String name;

    private RedPacketBridge() {
    }

    public static RedPacketBridge getInstance() {
        if (instance == null) {
            synchronized (RedPacketBridge.class) {
                if (instance == null) {
                    instance = new RedPacketBridge();
                }
            }
        }
        return instance;
    }

    public native RedPacketBridge a();

    public native void a(Activity context, String target);
}
