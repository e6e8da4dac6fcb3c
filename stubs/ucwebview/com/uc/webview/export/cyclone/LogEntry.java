// Part of the stand-in for the UC web view SDK (com.uc.webview.export), which no registry serves; it hands the work on to the system android.webkit web view.
// LogEntry: one log line of a level ("d", "i", "w", "e") and tag, written to the Android log.
package com.uc.webview.export.cyclone;

import android.util.Log;

public final class LogEntry {
    private final String level;
    private final String tag;

    private LogEntry(String level, String tag) {
        this.level = level;
        this.tag = tag;
    }

    public static LogEntry create(String level, String tag) {
        return new LogEntry(level, tag);
    }

    public void log(String message) {
        log(message, null);
    }

    public void log(String message, Throwable e) {
        int priority;
        switch (level) {
            case "e": priority = Log.ERROR; break;
            case "w": priority = Log.WARN; break;
            case "i": priority = Log.INFO; break;
            default: priority = Log.DEBUG; break;
        }
        Log.println(priority, tag, e == null ? String.valueOf(message) : message + "\n" + Log.getStackTraceString(e));
    }
}
