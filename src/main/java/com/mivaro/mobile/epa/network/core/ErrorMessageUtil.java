package com.mivaro.mobile.epa.network.core;

import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper;

/**
 * The text shown for a failed request (getMessage), as the network kit words it.
 */
public class ErrorMessageUtil extends VolleyErrorHelper {
}
