package com.mivaro.statistics;

import com.mivaro.statistics.device.BoundedQueue;
import com.mivaro.statistics.log.Logger;
import com.mivaro.statistics.log.StatUtils;

import java.util.Iterator;

/**
 * 简化的日志，自带输出log功能
 *
 */
public final class CloudytraceLog {
    /**
     * Shared buffer for recent formatted lines, created with bound 100.
     */
    public static final BoundedQueue<String> logBuffer = new BoundedQueue<String>(100);

    public static void appendLog(String level, String tag, String content) {
        // Null content adds nothing to the buffer. The level methods still pass it to Logger.
        if (content == null) return;
        StringBuilder log = new StringBuilder();
        // The line format is time(pid) level/tag content. Content longer than 199 characters is
        // cut to its first 198. For example, 250 characters become 198, while 199 characters are
        // kept whole.
        log.append(StatUtils.currentTimeString()).append("(")
                .append(android.os.Process.myPid()).append(") ")
                .append(level)
                .append('/')
                .append(tag)
                .append(" ")
                .append(content.length() > 199 ? content.substring(0, 198) : content);
        logBuffer.add(log.toString());
    }

    public static void d(String tag, String content) {
        appendLog("D", tag, content);
        Logger.debug(tag, content);
    }

    public static void e(String tag, String content) {
        appendLog("E", tag, content);
        Logger.error(tag, content);
    }

    /**
     * Joins the buffered lines, each followed by a newline, while holding the queue's monitor.
     * Returns an empty string when nothing is buffered.
     */
    public static String getLogs() {
        if (logBuffer.items.size() > 0) {
            StringBuilder builder = new StringBuilder();
            synchronized (logBuffer) {
                Iterator<String> rd = logBuffer.items.iterator();
                while (rd.hasNext()) {
                    builder.append(rd.next()).append("\n");
                }
            }
            return builder.toString();
        }
        return "";
    }

    public static void i(String tag, String content) {
        appendLog("I", tag, content);
        Logger.info(tag, content);
    }

    public static void v(String tag, String content) {
        appendLog("V", tag, content);
        Logger.verbose(tag, content);
    }

    public static void w(String tag, String content) {
        appendLog("W", tag, content);
        Logger.warn(tag, content);
    }

    /**
     * Unlike the other levels, this one is only buffered and is not passed to Logger.
     */
    public static void wtf(String tag, String content) {
        appendLog("WTF", tag, content);
    }
}
