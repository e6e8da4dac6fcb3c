package com.mivaro.mobile.epa.utils.log;

import com.mivaro.mobile.epa.kits.utils.LogUtils;

/**
 * 请求与流程日志：同 LogUtils（只在 DEBUG 时写入 logcat）。
 */
public class StatisticsUtils extends LogUtils {

    public static void log(String msg) {
        d(msg);
    }

    public static void log(String tag, String msg) {
        d(tag, msg);
    }

    public static void printException(Throwable e) {
        logException(e);
    }
}
