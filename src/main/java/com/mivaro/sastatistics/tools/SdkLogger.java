package com.mivaro.sastatistics.tools;

import android.util.Log;

public final class SdkLogger {

    /**
     * With the default WARN level, warn and error pass, while info, debug and isVerbose stay off.
     */
    private static int logLevel = Log.WARN;

    public static void info(String tag, String msg) {
        if (SdkLogger.isLevelEnabled(Log.INFO)) {
            formatMessage(tag, msg);
        }
    }

    public static void debug(String tag, String msg) {
        if (SdkLogger.isLevelEnabled(Log.DEBUG)) {
            formatMessage(tag, msg);
        }
    }

    public static void warn(String tag, String msg) {
        if (SdkLogger.isLevelEnabled(Log.WARN)) {
            formatMessage(tag, msg);
        }
    }

    public static void error(String tag, String msg) {
        if (SdkLogger.isLevelEnabled(Log.ERROR)) {
            formatMessage(tag, msg);
        }
    }

    private static String formatMessage(String tag, String msg) {
        return String.format("[%s]:%s ", tag, msg);
    }

    public static void debugWithThrowable(String tag, String msg, Throwable throwable) {
        if (SdkLogger.isLevelEnabled(Log.DEBUG)) {
            formatMessage(tag, msg);
        }
    }

    public static void warnWithThrowable(String tag, String msg, Throwable throwable) {
        if (SdkLogger.isLevelEnabled(Log.WARN)) {
            formatMessage(tag, msg);
        }
    }

    public static void errorWithThrowable(String tag, String msg, Throwable throwable) {
        if (SdkLogger.isLevelEnabled(Log.ERROR)) {
            formatMessage(tag, msg);
        }
    }

    private static boolean isLevelEnabled(int logLevel) {
        // Enabled when the threshold is at or below the requested level. The Log constants rise
        // from VERBOSE to ERROR.
        return SdkLogger.logLevel <= logLevel;
    }

    public static boolean isVerbose() {
        return SdkLogger.isLevelEnabled(Log.VERBOSE);
    }

    public static void setDebugEnabled(boolean enabled) {
        if (enabled) {
            SdkLogger.logLevel = Log.VERBOSE;
        } else {
            // MAX_VALUE is above every Log level, so even warn and error are off.
            SdkLogger.logLevel = Integer.MAX_VALUE;
        }
    }

}
