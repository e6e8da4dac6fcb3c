package ext.logging.core.output;

import android.util.Log;

/**
 * Logs a prefix and a message joined, under one tag.
 */
public class LogPrinter {
    private static final String TAG = "LogPrinter";

    public static void error(String prefix, String msg) {
        Log.e(TAG, prefix + msg);
    }

    public static void info(String prefix, String msg) {
        Log.i(TAG, prefix + msg);
    }
}
