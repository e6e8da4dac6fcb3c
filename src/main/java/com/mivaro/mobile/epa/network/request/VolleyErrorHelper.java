package com.mivaro.mobile.epa.network.request;

/**
 * The network kit's error texts (getMessage) under this package's name.
 */
public class VolleyErrorHelper extends com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper {
}
