package com.mivaro.mobile.epa.store;

import com.mivaro.mobile.epa.storage.StoreEntry;

/**
 * 键值存储
 */
public interface Store2 {
    /**
     * Entries are stored and read back by string key.
     */
    void put(String key, StoreEntry value);

    StoreEntry get(String key);
}
