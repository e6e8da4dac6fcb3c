// Part of the stand-in for Netease IM (com.netease.nimlib), which no registry serves.
// The obfuscated packer com.netease.nimlib.j.j: a(value) adds a value, b() gives what was packed.
package com.netease.nimlib.j;

import java.util.ArrayList;
import java.util.List;

public class j {
    private final List<String> values = new ArrayList<>();

    public j a(String value) {
        values.add(value);
        return this;
    }

    public List<String> b() {
        return new ArrayList<>(values);
    }
}
