/*
 * Passes each password-change reply, with the callback captured at construction, to
 * PayPwdChangeRequester.handleChangePwdResponse. That method does the null checks, parses the body
 * into a SimpleResponse and applies the "0000" success test.
 */
package com.mivaro.mobile.epa.paypwdmanager.request;

import com.android.volley.Response;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;

class ChangePwdSuccessListener implements Response.Listener<NetworkBean> {

    private final PayPwdChangeRequester requester;
    private final PayPwdChangeRequester.ChangePwdCallback callback;

    ChangePwdSuccessListener(PayPwdChangeRequester requester, PayPwdChangeRequester.ChangePwdCallback callback) {
        this.requester = requester;
        this.callback = callback;
    }

    @Override
    public void onResponse(NetworkBean response) {
        requester.handleChangePwdResponse(response, callback);
    }
}
