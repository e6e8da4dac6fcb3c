package com.mivaro.mobile.epa.utils;

import android.os.SystemClock;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ServerTimeUtil {
    public static long serverTimeOffsetSeconds = 0L;
    /**
     * Holds the elapsed-realtime value, in ms, taken when serverTimeOffsetSeconds was recorded.
     */
    public static long bootElapsedBase = 0L;
    static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");

    public ServerTimeUtil() {
    }

    public static String formatServerTime() {
        // For example, offset 1,700,000,000 s, base 5,000 ms and now 65,000 ms give server time
        // 1,700,000,060,000 ms.
        long serverTimeMillis = SystemClock.elapsedRealtime() - bootElapsedBase + serverTimeOffsetSeconds * 1000L;
        Date date = new Date(serverTimeMillis);
        // Zero means no server time has been recorded, so the device clock is used.
        if (0L == serverTimeOffsetSeconds) {
            date = new Date();
        }

        return dateFormat.format(date).toString();
    }

    /** 服务器当前时间（毫秒），未记下服务器时间时用本机时间。 */
    public static long getCurrentTime() {
        return 0L == serverTimeOffsetSeconds ? System.currentTimeMillis() : SystemClock.elapsedRealtime() - bootElapsedBase + serverTimeOffsetSeconds * 1000L;
    }

    public static long getServerTimeSeconds() {
        // Elapsed time is cut down to whole seconds before being added.
        return 0L == serverTimeOffsetSeconds ? System.currentTimeMillis() / 1000L : serverTimeOffsetSeconds + (SystemClock.elapsedRealtime() - bootElapsedBase) / 1000L;
    }
}
