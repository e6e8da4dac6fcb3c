package com.mivaro.mobile.ebuy.snsdk.net.model;

import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;

/**
 * Exception style class encapsulating Volley errors
 */
@SuppressWarnings("serial")
public class ResponseHeadersError extends VolleyError {

    /**
     * Headers from the network response. Empty if none.
     */
    public final Map<String, String> headers = new HashMap<String, String>();

    public ResponseHeadersError(final int statusCode, final Map<String, String> headers) {
        // Copies the entries, so later changes to the caller's map do not show here. A null or
        // empty map leaves headers empty, never null.
        if (headers != null && !headers.isEmpty()) {
            this.headers.putAll(headers);
        }
    }

}
