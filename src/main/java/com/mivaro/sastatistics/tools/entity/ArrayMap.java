package com.mivaro.sastatistics.tools.entity;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Values kept under int keys (biz type codes, page hash codes) in the order they were first put.
 * As a list it iterates the values; get, remove and containsKey take a key, not an index.
 */
public class ArrayMap<V> extends AbstractList<V> {
    private final List<Integer> keys = new ArrayList<>();
    private final List<V> values = new ArrayList<>();

    public V put(int key, V value) {
        int index = keys.indexOf(key);
        if (index >= 0) {
            return values.set(index, value);
        }
        keys.add(key);
        values.add(value);
        return null;
    }

    @Override
    public V get(int key) {
        int index = keys.indexOf(key);
        return index < 0 ? null : values.get(index);
    }

    public boolean containsKey(int key) {
        return keys.contains(key);
    }

    @Override
    public V remove(int key) {
        int index = keys.indexOf(key);
        if (index < 0) {
            return null;
        }
        keys.remove(index);
        return values.remove(index);
    }

    @Override
    public void clear() {
        keys.clear();
        values.clear();
    }

    @Override
    public int size() {
        return values.size();
    }

    @Override
    public Iterator<V> iterator() {
        return Collections.unmodifiableList(values).iterator();
    }
}
