// Part of the stand-in for Netease IM (com.netease.nimlib), which no registry serves.
// The obfuscated packet reader com.netease.nimlib.o.d.c.f: hands out the values of one received
// packet in order.
package com.netease.nimlib.o.d.c;

import java.util.ArrayList;
import java.util.List;

public class f_2 {
    private final List<Object> values;
    private int position;

    public f_2(List<Object> values) {
        this.values = values == null ? new ArrayList<>() : values;
    }

    public boolean hasNext() {
        return position < values.size();
    }

    public Object next() {
        return values.get(position++);
    }
}
