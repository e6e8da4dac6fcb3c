// Stand-in for vivo Push's obfuscated preference store com.vivo.push.x.e: int and long values
// by key, kept for the life of the process.
package com.vivo.push.x;

import java.util.HashMap;
import java.util.Map;

public class e_2 {
    private final Map<String, Object> values = new HashMap<>();

    public synchronized int b(String key) {
        Object v = values.get(key);
        return v instanceof Integer ? (Integer) v : 0;
    }

    public synchronized long b(String key, long defaultValue) {
        Object v = values.get(key);
        return v instanceof Long ? (Long) v : defaultValue;
    }

    public synchronized void a(String key, int value) {
        values.put(key, value);
    }

    public synchronized void a(String key, long value) {
        values.put(key, value);
    }
}
