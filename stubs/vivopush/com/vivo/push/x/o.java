// Stand-in for vivo Push's obfuscated log switch com.vivo.push.x.o: a() tells whether debug
// logging is on, read from the "vivo.push" log tag's level.
package com.vivo.push.x;

import android.util.Log;

public class o {
    public static boolean a() {
        return Log.isLoggable("vivo.push", Log.DEBUG);
    }
}
