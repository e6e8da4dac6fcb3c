package com.mivaro.fpcore;

import android.app.ActivityManager;
import android.content.Context;

import java.io.BufferedReader;
import java.io.FileReader;

/**
 * Memory and load of the system.
 */
public class SystemInfoUtil {

    /**
     * "available,total" memory in KiB, or "" when the system does not tell.
     */
    public static String getMemoryUsage(Context context) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(mi);
            return (mi.availMem / 1024) + "," + (mi.totalMem / 1024);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The first line of /proc/loadavg (load over 1, 5 and 15 minutes, tasks, last pid), or "".
     */
    public static String getSystemLoad() {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/loadavg"));
            String line = reader.readLine();
            return line == null ? "" : line.trim();
        } catch (Exception e) {
            return "";
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception ignore) {
                }
            }
        }
    }
}
