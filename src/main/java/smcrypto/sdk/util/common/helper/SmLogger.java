package smcrypto.sdk.util.common.helper;

import android.util.Log;

/**
 * The log of the SM algorithms' callers.
 */
public class SmLogger {

    public static void logDebug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void logWarn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void logError(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
