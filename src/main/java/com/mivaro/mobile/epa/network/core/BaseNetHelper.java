package com.mivaro.mobile.epa.network.core;

import com.mivaro.mobile.epa.NetworkKits.net.NetDataHelper;

/**
 * Base of the helpers queued through RequestManager: the error listener and queue tag of their
 * requests.
 */
public abstract class BaseNetHelper extends NetDataHelper {
}
