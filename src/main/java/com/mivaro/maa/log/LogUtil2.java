package com.mivaro.maa.log;

import android.text.TextUtils;
import android.util.Log;

public final class LogUtil2 {

    /**
     * Read once when the class loads, for tag "SUMAS" at DEBUG level. Changing that log property
     * later has no effect until the process restarts.
     */
    public static final boolean enabled = Log.isLoggable("SUMAS", Log.DEBUG);

    /**
     * 记录普通日志
     */
    public static void log(String key, String message) {
        if (enabled) {
            try {
                message = String.format("[%1s]%2s", key, message);
            } catch (Exception e) {
            }
        }
    }

    /**
     * 记录调试日志
     */
    public static void logDebug(String key, String message) {
        if (enabled) {
            try {
                message = String.format("[%1s]%2s", key, message);
            } catch (Exception e) {
            }
        }
    }

    /**
     * 记录警告日志
     */
    public static void logWarn(String key, String message) {
        if (enabled) {
            try {
                message = String.format("[%1s]%2s", key, message);
            } catch (Exception e) {
            }
        }
    }

    /**
     * 格式化日志
     */
    public static void logFormat(String key, String message, Object... params) {
        if (enabled) {
            try {
                // The caller's message is itself the format string. A stray '%' or mismatched
                // params throws, and the catch swallows it.
                message = String.format(message, params);
                message = String.format("[%1s]%2s", key, message);
            } catch (Exception e) {
            }
        }
    }

    /**
     * 格式化错误日志
     */
    public static void logError(String key, String message, Throwable e) {
        if (enabled) {
            try {
                message = String.format("[%1s]%2s", key, message);
                String s = Log.getStackTraceString(e);
                s = String.format("[%1s] printStackTrace: %2s", key, TextUtils.isEmpty(s) ? e.getMessage() : s);
            } catch (Throwable ignored) {
            }
        }
    }
}
