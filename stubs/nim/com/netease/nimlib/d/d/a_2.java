// Part of the stand-in for Netease IM (com.netease.nimlib), which no registry serves.
// The obfuscated record com.netease.nimlib.d.d.a: r() is its value.
package com.netease.nimlib.d.d;

public class a_2 {
    private final String value;

    public a_2(String value) {
        this.value = value;
    }

    public String r() {
        return value;
    }
}
