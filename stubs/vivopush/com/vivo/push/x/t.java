// Stand-in for vivo Push's obfuscated com.vivo.push.x.t: b() gives the one preference store.
package com.vivo.push.x;

public class t {
    private static final e_2 PREFS = new e_2();

    public static e_2 b() {
        return PREFS;
    }
}
