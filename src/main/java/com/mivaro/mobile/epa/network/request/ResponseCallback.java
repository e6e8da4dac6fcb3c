package com.mivaro.mobile.epa.network.request;

import com.mivaro.mobile.epa.NetworkKits.net.NetDataListener;

/**
 * Receives a parsed reply, or null when the request failed.
 */
public interface ResponseCallback<T> extends NetDataListener<T> {
}
