/*
 * A Volley error listener whose handler does nothing, so request errors are discarded.
 */
package com.mivaro.mobile.epa.utils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class NoOpErrorListener implements Response.ErrorListener {
    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
