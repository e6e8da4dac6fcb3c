package com.mivaro.mobile.epa.NetworkKits.net;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.other.LogUtils;

/**
 * Base of the helpers that send requests: each is the error listener of its own requests and the
 * tag they are queued under. By default an error is only logged.
 */
public abstract class NetDataHelper implements Response.ErrorListener {

    @Override
    public void onErrorResponse(VolleyError error) {
        LogUtils.d(getClass().getSimpleName(), "onErrorResponse: " + error);
    }
}
