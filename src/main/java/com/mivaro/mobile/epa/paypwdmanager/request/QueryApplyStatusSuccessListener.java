/*
 * Forwards each application-status reply and the captured callback to
 * PaypwdRequester.handleApplyStatusResponse. That method parses the reply into an
 * ApplyStatusResponse and applies the "0000" success test.
 */
package com.mivaro.mobile.epa.paypwdmanager.request;

import com.android.volley.Response;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;

class QueryApplyStatusSuccessListener implements Response.Listener<NetworkBean> {

    private final PaypwdRequester requester;
    private final PaypwdRequester.ApplyStatusCallback callback;

    QueryApplyStatusSuccessListener(PaypwdRequester requester, PaypwdRequester.ApplyStatusCallback callback) {
        this.requester = requester;
        this.callback = callback;
    }

    @Override
    public void onResponse(NetworkBean response) {
        requester.handleApplyStatusResponse(response, callback);
    }
}
