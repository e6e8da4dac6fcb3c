/*
 * Maps any transport failure of the risk check to RiskCheckCallback.onFailure. That method takes
 * no arguments, so the VolleyError's details are not passed on to the caller.
 */
package com.mivaro.mobile.epa.paypwdmanager.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class RiskCheckErrorListener implements Response.ErrorListener {

    private final PaypwdRequester requester;
    private final PaypwdRequester.RiskCheckCallback callback;

    RiskCheckErrorListener(PaypwdRequester requester, PaypwdRequester.RiskCheckCallback callback) {
        this.requester = requester;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        callback.onFailure();
    }
}
