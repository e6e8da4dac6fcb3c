// Stand-in for an obfuscated copy of Glide (e.c.a is com.bumptech.glide), handed on to the served Glide 4.8.0: h_2 is Util under its obfuscated name.
package com.bumptech.glide.util;

public final class h_2 {
    private h_2() {
    }

    /** Whether the caller runs on the main thread. */
    public static boolean c() {
        return Util.isOnMainThread();
    }
}
