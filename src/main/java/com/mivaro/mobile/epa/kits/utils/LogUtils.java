package com.mivaro.mobile.epa.kits.utils;

import android.util.Log;

/**
 * 日志工具：只在 DEBUG 打开时写入 logcat。无标签的调用以 "EPA" 为标签。
 */
public class LogUtils {
    /** 由应用启动时按环境设置（EPApp），默认关闭。 */
    public static boolean DEBUG = false;

    private static final String DEFAULT_TAG = "EPA";
    private static final String LOG_PREFIX = "EPA_";
    private static final int MAX_LOG_TAG_LENGTH = 23;

    protected LogUtils() {
    }

    public static String makeLogTag(Class<?> cls) {
        return makeLogTag(cls.getSimpleName());
    }

    public static String makeLogTag(String str) {
        if (str.length() > MAX_LOG_TAG_LENGTH - LOG_PREFIX.length()) {
            return LOG_PREFIX + str.substring(0, MAX_LOG_TAG_LENGTH - LOG_PREFIX.length() - 1);
        }
        return LOG_PREFIX + str;
    }

    private static String text(String msg) {
        return msg == null ? "null" : msg;
    }

    public static void v(String tag, String msg) {
        if (DEBUG) {
            Log.v(tag, text(msg));
        }
    }

    public static void d(String msg) {
        d(DEFAULT_TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (DEBUG) {
            Log.d(tag, text(msg));
        }
    }

    public static void d(String tag, String msg, Throwable tr) {
        if (DEBUG) {
            Log.d(tag, text(msg), tr);
        }
    }

    public static void i(String msg) {
        i(DEFAULT_TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (DEBUG) {
            Log.i(tag, text(msg));
        }
    }

    public static void w(String msg) {
        w(DEFAULT_TAG, msg);
    }

    public static void w(String tag, String msg) {
        if (DEBUG) {
            Log.w(tag, text(msg));
        }
    }

    public static void w(String tag, Throwable tr) {
        if (DEBUG) {
            Log.w(tag, tr);
        }
    }

    public static void w(String tag, String msg, Throwable tr) {
        if (DEBUG) {
            Log.w(tag, text(msg), tr);
        }
    }

    public static void e(String msg) {
        e(DEFAULT_TAG, msg);
    }

    public static void e(Throwable tr) {
        logException(tr);
    }

    /** 以类名为标签记录异常。 */
    public static void e(Class<?> cls, Throwable tr) {
        if (DEBUG) {
            Log.e(cls.getSimpleName(), String.valueOf(tr), tr);
        }
    }

    public static void e(String tag, String msg) {
        if (DEBUG) {
            Log.e(tag, text(msg));
        }
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (DEBUG) {
            Log.e(tag, text(msg), tr);
        }
    }

    /** 记录捕获的异常及其堆栈。 */
    public static void logException(Throwable tr) {
        if (DEBUG && tr != null) {
            Log.e(DEFAULT_TAG, Log.getStackTraceString(tr));
        }
    }

    /** 输出一段 JSON 文本。 */
    public static void json(String json) {
        d(DEFAULT_TAG, json);
    }

    /** 统计点击的日志：事件名与其说明。 */
    public static void sc(String event, String desc) {
        d(event, desc);
    }

    /** Same as d(tag, msg). */
    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    /** Same as logException. */
    public static void logError(Throwable tr) {
        logException(tr);
    }
}
