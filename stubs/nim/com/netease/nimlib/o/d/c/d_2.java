// Part of the stand-in for Netease IM (com.netease.nimlib), which no registry serves.
// The obfuscated packet item com.netease.nimlib.o.d.c.d: a(reader) takes the next value of a
// packet, or null at its end.
package com.netease.nimlib.o.d.c;

public final class d_2 {
    private d_2() {
    }

    public static Object a(f_2 reader) {
        return reader != null && reader.hasNext() ? reader.next() : null;
    }
}
