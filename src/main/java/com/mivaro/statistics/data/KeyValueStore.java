package com.mivaro.statistics.data;

import java.util.LinkedHashMap;

/**
 * Main-thread stack samples kept by their digest, so a repeated sample is kept once. entries holds
 * the kept stacks joined, in the order first seen.
 */
public class KeyValueStore<K, V> {

    public final LinkedHashMap<K, V> map = new LinkedHashMap<>();

    public volatile String entries = "";

    public synchronized void put(K key, V value) {
        map.put(key, value);
        StringBuilder sb = new StringBuilder();
        for (V v : map.values()) {
            sb.append(v);
        }
        entries = sb.toString();
    }

    public synchronized void clear() {
        map.clear();
        entries = "";
    }
}
