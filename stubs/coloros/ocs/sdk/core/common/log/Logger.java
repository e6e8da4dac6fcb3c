// Stand-in for the ColorOS open capability SDK's log (ocs.sdk.core.common.log): hands on to
// android.util.Log under the tag "ocs.<tag>".
package ocs.sdk.core.common.log;

import android.util.Log;

public class Logger {
    public static void debug(String tag, String message) {
        Log.d("ocs." + tag, message);
    }

    public static void info(String tag, String message) {
        Log.i("ocs." + tag, message);
    }
}
