// Part of the stand-in for Netease NRTC (com.netease.nrtc), the call engine of Netease IM, which no registry serves.
// SystemInfo: memory and disk figures of the device.
package com.netease.nrtc.utility;

import android.os.Environment;
import android.os.StatFs;

public final class SystemInfo {
    private SystemInfo() {
    }

    public static String getRamInfo() {
        Runtime rt = Runtime.getRuntime();
        return (rt.totalMemory() - rt.freeMemory()) / 1048576 + "/" + rt.maxMemory() / 1048576 + " MB";
    }

    public static String getDiskInfo() {
        try {
            StatFs fs = new StatFs(Environment.getDataDirectory().getPath());
            return fs.getAvailableBytes() / 1048576 + "/" + fs.getTotalBytes() / 1048576 + " MB";
        } catch (Exception e) {
            return "unknown";
        }
    }
}
