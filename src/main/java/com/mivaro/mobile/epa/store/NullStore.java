package com.mivaro.mobile.epa.store;

import com.mivaro.mobile.epa.storage.StoreEntry;

/**
 * 空实现
 */
public class NullStore implements Store2 {
    /**
     * put discards the value and get always returns null, so callers must accept null.
     */
    @Override
    public void put(String key, StoreEntry value) {
    }

    @Override
    public StoreEntry get(String key) {
        return null;
    }
}
