package com.mivaro.mobile.epa.launcher.wealth.model;

/**
 * Load states, with network and server failures kept as separate values.
 */
public enum LoadState {
    LOADING,
    LOADED,
    NET_ERROR,
    SERVER_ERROT
}
