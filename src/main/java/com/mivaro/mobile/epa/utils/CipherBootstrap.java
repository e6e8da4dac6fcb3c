/*
 * Installs a lazily created LocationProvider into the static LocationCallbacks.locationProvider
 * slot on the first init call only; later calls return without reassigning it.
 */
package com.mivaro.mobile.epa.utils;

import com.mivaro.mobile.paysdk.kernel.location.LocationCallbacks;

/**
 * CipherBootstrap 用于向 LocationCallbacks 设置提供者。
 * 初始化过程只执行一次，并且线程安全。
 */
public class CipherBootstrap {
    /**
     * Written only inside the synchronized init, so callers see it under the class lock.
     */
    private static boolean initialized;
    private static LocationCallbacks.LocationProvider provider;

    /**
     * 设置提供者。
     * 确保只被初始化一次，并且线程安全。
     */
    public static synchronized void init() {
        if (initialized) {
            return;
        }
        if (provider == null) {
            provider = new LocationProvider();
        }

        LocationCallbacks.locationProvider = provider;
        initialized = true;
    }
}
