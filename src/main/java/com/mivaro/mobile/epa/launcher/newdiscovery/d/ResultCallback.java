package com.mivaro.mobile.epa.launcher.newdiscovery.d;

/**
 * Receives one result, delivered as a JSON string.
 */
public interface ResultCallback {

    public void onResult(String json);
}
