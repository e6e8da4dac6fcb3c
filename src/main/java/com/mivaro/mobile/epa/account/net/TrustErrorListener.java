package com.mivaro.mobile.epa.account.net;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

/**
 * Every network error is reported to the listener as a null result.
 */
class TrustErrorListener implements ErrorListener {
    final TrustEgNetDataHelper helper;

    TrustErrorListener(TrustEgNetDataHelper self) {
        this.helper = self;
    }

    public void onErrorResponse(VolleyError error) {
        helper.onUpdate(null);

    }
}
