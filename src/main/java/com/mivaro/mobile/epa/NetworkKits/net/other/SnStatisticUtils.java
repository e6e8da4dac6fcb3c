package com.mivaro.mobile.epa.NetworkKits.net.other;

/**
 * 已废弃
 */
@Deprecated
public class SnStatisticUtils {

    @Deprecated
    public static void start(String URL) {
    }

    @Deprecated
    public static void success(String URL, long storeDays) {
    }

    @Deprecated
    public static void fail(String URL, String errCode, String errDesp, String tag) {
    }

    @Deprecated
    private static void base(String URL, String logType, long storeDays, String errCode, String errDesp,
                             String ip, String url) {
    }

}
