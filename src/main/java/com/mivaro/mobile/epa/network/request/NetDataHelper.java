package com.mivaro.mobile.epa.network.request;

/**
 * The network kit's request helper base under this package's name: the error listener and queue
 * tag of its requests.
 */
public abstract class NetDataHelper extends com.mivaro.mobile.epa.NetworkKits.net.NetDataHelper {
}
