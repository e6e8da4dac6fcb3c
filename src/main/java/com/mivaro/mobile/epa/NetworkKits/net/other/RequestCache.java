package com.mivaro.mobile.epa.NetworkKits.net.other;

import java.util.Hashtable;
import java.util.LinkedList;

/**
 * 已废弃 不再使用
 */
@Deprecated
public class RequestCache {

    private static final long LONG_TTLMS = 60 * 60 * 1000;// 60分钟
    private static final long DEFAULT_TTLMS = 10 * 60 * 1000;// 10分钟
    private static final long SHORT_TTLMS = 30 * 1000;// 30秒
    private static final int CACHE_LIMIT = 20;
    private LinkedList<String> mHistory = new LinkedList<String>();
    private Hashtable<String, Entry> mCache = new Hashtable<String, Entry>();

    private long ttlMs = DEFAULT_TTLMS;

    private static class Entry {

        public long ttl;
        public String content;

        public Entry(String content, long ttlMs) {
            this.ttl = System.currentTimeMillis() + ttlMs;
            this.content = content;
        }

        public boolean isExpired() {
            return System.currentTimeMillis() > ttl;
        }

    }

    public String get(String key) {

        Entry entry = mCache.get(key);
        if (entry != null) {
            if (entry.isExpired()) {
                mHistory.remove(key);
                mCache.remove(key);
                return null;
            }

            return entry.content;
        }

        return null;
    }

    public void put(String key, String value) {

        mHistory.add(key);
        if (mHistory.size() > CACHE_LIMIT) {
            String oldest = mHistory.poll();
            mCache.remove(oldest);
        }

        mCache.put(key, new Entry(value, ttlMs));
        this.setTtlDefalt();
    }

    public void setTtlLong() {
        ttlMs = LONG_TTLMS;
    }

    public void setTtlDefalt() {
        ttlMs = DEFAULT_TTLMS;
    }

    public void setTtlShort() {
        ttlMs = SHORT_TTLMS;
    }

}
