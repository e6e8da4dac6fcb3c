package com.mivaro.statistics.device;

import java.util.HashMap;
import java.util.Map;

/**
 * Lets an action named by a key run at most once in each interval.
 */
public class RateLimiter {

    public static final Map<String, Long> lastTimes = new HashMap<>();

    /**
     * True, and the time recorded, when at least intervalMillis have passed since the last
     * granted call for the key.
     */
    public static synchronized boolean tryAcquire(String key, long intervalMillis) {
        long now = System.currentTimeMillis();
        Long last = lastTimes.get(key);
        if (last != null && now - last < intervalMillis && now >= last) {
            return false;
        }
        lastTimes.put(key, now);
        return true;
    }
}
