/*
 * Keeps up to 50 distinct strings in the order they were added, drops the oldest once full, and
 * can print them as a comma-separated list. add, clear and toString run under one lock.
 */
package com.mivaro.dnscache.util;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 字符串缓存工具类，最多保存固定数量的元素
 */
public final class StringCache {

    /**
     * The lock is static, so every StringCache instance shares it and their updates run one after
     * another.
     */
    private static Object LOCK = new Object();
    private int maxSize = 0;
    /**
     * 最多存储50条
     */
    public List items = null;

    {
        items = new CopyOnWriteArrayList();
    }

    public StringCache() {
        maxSize = 50;
    }

    /**
     * 如果放置的元素不在缓存当中，将直接加入缓存，但是如果超过最大缓存将删除第一条放置最后
     */
    public final void add(String item) {

        synchronized (LOCK) {
            // A string already held is ignored and keeps its place. When 50 are held, a new one
            // first removes index 0, so the size stays 50.
            if (!this.items.contains(item)) {
                if (this.items.size() >= this.maxSize) {
                    this.items.remove(0);
                    this.items.add(item);
                } else {
                    this.items.add(item);
                }
            }
        }
    }

    public final void clear() {
        synchronized (LOCK) {
            this.items.clear();
        }
    }

    public final String toString() {
        synchronized (LOCK) {
            StringBuilder sb = new StringBuilder("");
            for (int i = 0; i < this.items.size(); i++) {
                if (i < this.items.size() - 1) {
                    sb.append((String) this.items.get(i));
                    sb.append(",");
                } else
                    sb.append((String) this.items.get(i));
            }
            return sb.toString();
        }
    }

    public final int size() {
        return this.items.size();
    }
}
