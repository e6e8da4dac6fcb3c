// Stand-in for vivo Push's obfuscated operation com.vivo.push.g.e: b() is its type, d() how many
// times a day it may run.
package com.vivo.push.g;

public class e_2 {
    private final int type;
    private final int dailyLimit;

    public e_2(int type, int dailyLimit) {
        this.type = type;
        this.dailyLimit = dailyLimit;
    }

    public int b() {
        return type;
    }

    public int d() {
        return dailyLimit;
    }
}
