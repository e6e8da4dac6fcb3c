// Part of the stand-in for Netease NRTC (com.netease.nrtc), the call engine of Netease IM, which no registry serves.
// DeviceInfo2: the battery level and whether the device is rooted.
package com.netease.nrtc.utility;

import java.io.File;

public final class DeviceInfo2 {
    private DeviceInfo2() {
    }

    public static String getBattery() {
        android.content.Context c = com.netease.nrtc.engine.impl.EngineSession.context;
        if (c == null) {
            return "unknown";
        }
        android.content.Intent i = c.registerReceiver(null,
                new android.content.IntentFilter(android.content.Intent.ACTION_BATTERY_CHANGED));
        if (i == null) {
            return "unknown";
        }
        int level = i.getIntExtra("level", -1);
        int scale = i.getIntExtra("scale", -1);
        return level < 0 || scale <= 0 ? "unknown" : (level * 100 / scale) + "%";
    }

    public static boolean isRooted() {
        for (String p : new String[]{"/system/bin/su", "/system/xbin/su", "/sbin/su"}) {
            if (new File(p).exists()) {
                return true;
            }
        }
        return false;
    }
}
