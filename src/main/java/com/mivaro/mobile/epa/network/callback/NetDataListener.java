package com.mivaro.mobile.epa.network.callback;

/**
 * The network kit's reply listener under this package's name.
 */
public interface NetDataListener<T> extends com.mivaro.mobile.epa.NetworkKits.net.NetDataListener<T> {
}
