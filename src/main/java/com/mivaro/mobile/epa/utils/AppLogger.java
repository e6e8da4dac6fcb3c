package com.mivaro.mobile.epa.utils;

import com.mivaro.mobile.epa.kits.utils.LogUtils;

/**
 * 旧版页面的日志入口：ErrorReporter 记下调试信息、异常与附带的键值，都写进 LogUtils 的日志。
 */
public final class AppLogger {

    private AppLogger() {
    }

    public static final class ErrorReporter {

        private ErrorReporter() {
        }

        public static void debug(String msg) {
            LogUtils.d(msg);
        }

        public static void debug(String tag, String msg) {
            LogUtils.d(tag, msg);
        }

        public static void log(String msg) {
            LogUtils.i(msg);
        }

        public static void error(Class<?> cls, Throwable e) {
            LogUtils.e(cls, e);
        }

        /** 记下一个被吞下的异常。 */
        public static void report(Throwable e) {
            LogUtils.logException(e);
        }

        /** 记下一个键值（如某项设置的状态），出错时可随日志查看。 */
        public static void record(String key, String value) {
            LogUtils.i(key, value);
        }
    }
}
