package com.mivaro.sastatistics.sanet.toolbox;

import com.android.volley.Cache;

/**
 * A cache that doesn't. Duh.
 */
public class NoCache implements Cache {

    @Override
    public void clear() {
    }

    @Override
    public Entry get(String key) {
        // Always a miss, so every lookup goes to the network; put and the other mutators store
        // nothing.
        return null;
    }

    @Override
    public void initialize() {
    }

    @Override
    public void invalidate(String key, boolean fullExpire) {
    }

    @Override
    public void put(String key, Entry entry) {
    }

    @Override
    public void remove(String key) {
    }

}
