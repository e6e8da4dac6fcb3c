package com.mivaro.mobile.epa.riskcontrolkba.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * KBA 的日志：沿用 kits 的 LogUtils，另有 start / end 记一段流程（定位、取题等）用了多久。
 */
public class LogUtils extends com.mivaro.mobile.epa.kits.utils.LogUtils {

    private static final Map<String, Long> STARTED = new HashMap<>();

    public static void start(String tag, String msg) {
        synchronized (STARTED) {
            STARTED.put(tag, System.currentTimeMillis());
        }
        d(tag, "start: " + msg);
    }

    public static void end(String tag, String msg) {
        Long begin;
        synchronized (STARTED) {
            begin = STARTED.remove(tag);
        }
        d(tag, begin == null ? "end: " + msg : "end: " + msg + " (" + (System.currentTimeMillis() - begin) + " ms)");
    }
}
