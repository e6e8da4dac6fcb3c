package com.mivaro.mobile.epa.transfermanager.util;

import android.os.SystemClock;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 格式化时间的工具类
 *
 */
public class TimeFormatter {
    public static long elapsedBaseMillis;
    public static long serverTimeSeconds;
    static SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");

    public static String currentTimestamp() {
        long elapsedRealTime = SystemClock.elapsedRealtime();
        long delta = elapsedRealTime - elapsedBaseMillis;
        // Server time is advanced by monotonic elapsed time, so device clock changes do not shift
        // it. Example: 1000 s plus 5000 ms elapsed gives 1005000 ms.
        long ret = delta + serverTimeSeconds * 1000;
        Date date = new Date(ret);
        // Until serverTimeSeconds is set, the device clock is used.
        if (0 == serverTimeSeconds) {
            date = new Date();
        }
        return formatter.format(date).toString();
    }
}
