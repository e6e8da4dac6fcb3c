// Stand-in for SenseTime's silent liveness sample (com.sensetime.liveness.silent): b_2 is FrameSaver under its obfuscated name; a() is the best face frame saved.
package com.sensetime.liveness.silent;

public final class b_2 {
    private b_2() {
    }

    public static byte[] a() {
        return FrameSaver.getLicenseBytes();
    }
}
