package com.mivaro.statistics.log;

import android.text.TextUtils;
import android.util.Log;

import com.mivaro.statistics.data.DeviceInfo2;
import com.mivaro.statistics.service.StatisticsService;
import com.mivaro.statistics.storage.LogFileUtils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Logger {

    public static boolean silent;

    // Formats the message only; nothing is written out.
    public static void log(int severity, String format, Object... args) {
        if (!silent) {
            // Formatting runs only when a non-empty format and at least one argument are given,
            // and only while silent is false.
            if (LogFileUtils.isEmpty(format) || args == null || args.length == 0) {
                return;
            } else {
                format = String.format(Locale.US, format, args);
            }
        }
    }

    public static void error(String format, Object... args) {
        // Wrapping with "%s" gives back the format text itself, except that a null format becomes
        // "null".
        log(Log.ERROR, String.format(Locale.US, "%s", format), args);
    }

    public static void info(String format, Object... args) {
        log(Log.INFO, format, args);
    }

    public static void verbose(String format, Object... args) {
        log(Log.VERBOSE, format, args);
    }

    public static void warn(String format, Object... args) {
        log(Log.WARN, format, args);
    }

    public static void info(String format, String message, Object... args) {
        log(Log.INFO, formatTag(format, message), args);
    }

    public static void verbose(String format, String message, Object... args) {
        log(Log.VERBOSE, formatTag(format, message), args);
    }

    public static void warn(String format, String message, Object... args) {
        log(Log.WARN, formatTag(format, message), args);
    }

    public static String formatTag(String tag, String message) {
        // For example, tag "Net" and message "timeout" give "[--Net--] timeout".
        return String.format(Locale.US, "[--%s--] %s", tag, message);
    }

    public static void error(String format, String message, Object... args) {
        log(Log.ERROR, formatTag(format, message), args);
    }

    public static void debug(String format, Object... args) {
        log(Log.DEBUG, format, args);
    }

    public static void error(Throwable e) {
        log(Log.ERROR, stackTraceOf(e));
    }

    public static void debug(String format, String message, Object... args) {
        log(Log.DEBUG, formatTag(format, message), args);
    }

    public static void exception(String tag, Throwable ex) {
        exceptionReport(tag, ex, false);
    }

    public static void errorReport(String tag, String message, boolean report) {
        // The explicit empty array selects the tag-and-message overload rather than treating
        // message as a format argument.
        error(tag, message, new Object[0]);
        if (report) {
            reportError(tag, message);
        }
    }

    public static void exceptionReport(String tag, Throwable ex, boolean report) {
        log(Log.ERROR, formatTag(tag, stackTraceOf(ex)));
        if (report) {
            reportError(tag, stackTraceOf(ex));
        }
    }

    // Queues the error together with the system data as a custom statistics record.
    public static void reportError(String tag, String message) {
        try {
            String time = StatUtils.currentTimeString();
            String category = "";
            if (TextUtils.isEmpty(category)) {
                category = "error";
            }
            // The record has five pipe-separated fields with the third left empty, e.g.
            // "time|error||Net|timeout".
            StringBuffer log = new StringBuffer(100).append(time).append("|").append(category)
                    .append("|").append("").append("|").append(tag).append("|").append(message);
            DeviceInfo2 devInfo = StatisticsService.getInstance().getSysInfo().clone();
            Map<String, Object> datelist = new HashMap<String, Object>();
            datelist.put("sys_data", devInfo.toString());
            datelist.put("custom_data", log.toString());
            DataWriter.write("sendQueueCustom", StatUtils.encryptMap(datelist), datelist);
        } catch (Exception ex) {
            // Failures while building or queuing the record are logged here, so callers never
            // receive an exception from reporting.
            error(ex);
        }
    }

    // Returns the stack trace, cut to 30000 characters.
    public static String stackTraceOf(Throwable ex) {
        String errStr = "failed";
        if (ex == null) {
            return "Throwable is null";
        }

        try {
            StringWriter s = new StringWriter();
            ex.printStackTrace(new PrintWriter(s));

            errStr = s.getBuffer().toString();
            // A 30500-character trace becomes its first 30000 characters plus "...", 30003 in all.
            if (errStr.length() > 30000) {
                errStr = errStr.substring(0, 30000) + "...";
            }

            return errStr;
        } catch (Exception e) {
            // If the trace cannot be produced, "failed" is returned.
            exceptionReport("Catch.GetStackTrace", e, true);
            return errStr;
        }
    }
}
