package logging.core.writer;

import android.util.Log;

/**
 * Writes the voice and pay SDK helpers' messages, which carry their own tag in the text.
 */
public class LogWriter {
    private static final String TAG = "EPA";

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }
}
