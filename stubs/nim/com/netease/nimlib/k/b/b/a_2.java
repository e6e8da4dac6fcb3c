// Part of the stand-in for Netease IM (com.netease.nimlib), which no registry serves.
// The obfuscated log com.netease.nimlib.k.b.b.a: c(tag, message) writes at info level.
package com.netease.nimlib.k.b.b;

import android.util.Log;

public final class a_2 {
    private a_2() {
    }

    public static void c(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }
}
