package com.mivaro.mobile.epa.utils.log;

import com.mivaro.mobile.epa.kits.utils.LogUtils;

/**
 * 业务日志：同 LogUtils（只在 DEBUG 时写入 logcat）。多段的记录（模块、动作、原因、详情）以 " | " 连成一条。
 */
public class EpaLogger extends LogUtils {

    private static String join(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            if (builder.length() > 0) {
                builder.append(" | ");
            }
            builder.append(part);
        }
        return builder.toString();
    }

    public static void log(String tag, String msg) {
        d(tag, msg);
    }

    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    public static void info(String tag, String msg) {
        i(tag, msg);
    }

    public static void info(String tag, String action, String reason, String msg) {
        i(tag, join(action, reason, msg));
    }

    public static void record(String tag, String msg) {
        i(tag, msg);
    }

    public static void logEvent(String event, String detail) {
        i(event, detail);
    }

    public static void logEvent(String module, String action, String reason, String detail) {
        i(module, join(action, reason, detail));
    }

    public static void logException(String tag, String action, String reason, String detail) {
        e(tag, join(action, reason, detail));
    }

    public static void recordError(String tag, String url, String thread, String detail) {
        e(tag, join(url, thread, detail));
    }

    public static void report(String tag, String action, String reason, String detail) {
        w(tag, join(action, reason, detail));
    }
}
