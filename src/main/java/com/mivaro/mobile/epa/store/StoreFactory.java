package com.mivaro.mobile.epa.store;

import android.content.Context;

/**
 * 存储工厂类
 */
public class StoreFactory {

    /**
     * Each call returns a new DefaultStore, never a NullStore.
     */
    public static Store2 createStore(Context context) {
        return new DefaultStore(context);
    }
}
