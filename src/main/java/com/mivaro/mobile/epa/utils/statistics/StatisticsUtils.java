package com.mivaro.mobile.epa.utils.statistics;

import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;

/**
 * 页面里的点击统计与日志：点击事件交给 CustomStatisticsProxy（事件类型如 "clickno"，附带点击项的说明），日志同 LogUtils。
 */
public class StatisticsUtils extends LogUtils {

    public static void onEvent(String eventType, String viewInfo) {
        CustomStatisticsProxy.setCustomEvent("click", eventType, viewInfo);
    }

    public static void recordEvent(String eventType, String viewInfo) {
        onEvent(eventType, viewInfo);
    }

    public static void trackEvent(String eventType, String viewInfo) {
        onEvent(eventType, viewInfo);
    }

    public static void recordClick(String eventType, String viewInfo) {
        onEvent(eventType, viewInfo);
    }

    public static void log(String msg) {
        d(msg);
    }

    public static void log(String tag, String msg) {
        d(tag, msg);
    }

    public static void logTagged(String tag, String msg) {
        d(tag, msg);
    }

    public static void logDebug(String msg) {
        d(msg);
    }

    public static void logException(Class<?> cls, Throwable e) {
        e(cls.getSimpleName(), String.valueOf(e), e);
    }
}
