package com.mivaro.mobile.epa.launcher.newfinance.model;

/**
 * Receives raw JSON text along with the handler for the result.
 */
public interface DataCallback {
    void onData(String jsonData, ResultHandler resultHandler);
}
