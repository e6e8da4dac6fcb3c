package com.mivaro.mobile.epa.network.core;

import com.mivaro.mobile.epa.NetworkKits.net.NetDataListener;

/**
 * Receives a parsed reply, or null when the request failed.
 */
public interface ResponseCallback<T> extends NetDataListener<T> {
}
