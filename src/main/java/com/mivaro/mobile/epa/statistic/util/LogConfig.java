package com.mivaro.mobile.epa.statistic.util;

public class LogConfig {

    /**
     * Off until setDebugEnabled is called.
     */
    private static boolean debugEnabled = false;

    public static void setDebugEnabled(boolean debugMode) {
        LogConfig.debugEnabled = debugMode;
    }

    public static void logException(Throwable e) {
    }

    public static void log(String tag, String logString) {
    }
}
