/*
 * Judges a risk-check reply by the response code read from the NetworkBean itself, not from a
 * parsed body. Only "E999" reaches onSuccess, with the raw bean. Any other code, for example
 * "0000", goes to onFailure.
 */
package com.mivaro.mobile.epa.paypwdmanager.request;

import com.android.volley.Response;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;

class RiskCheckSuccessListener implements Response.Listener<NetworkBean> {

    private final PaypwdRequester requester;
    private final PaypwdRequester.RiskCheckCallback callback;
    RiskCheckSuccessListener(PaypwdRequester requester, PaypwdRequester.RiskCheckCallback callback) {
        this.requester = requester;
        this.callback = callback;
    }

    @Override
    public void onResponse(NetworkBean response) {
        if ("E999".equals(response.getResponseCode())) {
            callback.onSuccess(response);
        } else {
            callback.onFailure();
        }
    }
}
