package com.mivaro.mobile.paysdk.kernel.utils;

import com.mivaro.mobile.paysdk.kernel.channel.KernelConfig;

/**
 * 日志工具类
 */
public final class LogUtils2  {
    /**
     * With debug on and msg over 3072 characters, msg is cut down in 3072-character pieces.
     * replace drops every copy of a piece, not just the leading one. With debug off, msg may be
     * null.
     */
    public static void logDebug(String tag, String msg) {

        if (KernelConfig.isDebugEnabled() && msg.length() > 3072) {
            while (msg.length() > 3072) {
                final String logContent = msg.substring(0, 3072);
                msg = msg.replace(logContent, "");
            }
        }
    }

    public static void logInfo(String tag, String msg) {

        if (KernelConfig.isDebugEnabled() && msg.length() > 3072) {
            while (msg.length() > 3072) {
                final String content = msg.substring(0, 3072);
                msg = msg.replace(content, "");
            }
        }
    }
    public static void logWarn(String tag, String msg) {

        if (KernelConfig.isDebugEnabled() && msg.length() > 3072) {
            while (msg.length() > 3072) {
                final String content = msg.substring(0, 3072);
                msg = msg.replace(content, "");
            }
        }
    }

    public static void logError(String tag, String msg) {

        if (KernelConfig.isDebugEnabled() && msg.length() > 3072) {
            while (msg.length() > 3072) {
                final String content = msg.substring(0, 3072);
                msg = msg.replace(content, "");
            }
        }
    }
}
