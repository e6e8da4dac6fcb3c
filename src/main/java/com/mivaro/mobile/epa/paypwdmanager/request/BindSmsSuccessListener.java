/*
 * Forwards each bind-SMS network reply, with the callback captured at construction, to
 * BindMobileSmsRequester.handleBindSmsResponse. The parsing and the success check stay in the
 * requester, not in the listener.
 */
package com.mivaro.mobile.epa.paypwdmanager.request;

import com.android.volley.Response;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;

class BindSmsSuccessListener implements Response.Listener<NetworkBean> {

    private final BindMobileSmsRequester requester;
    private final BindMobileSmsRequester.BindMobileCallback callback;

    BindSmsSuccessListener(BindMobileSmsRequester requester, BindMobileSmsRequester.BindMobileCallback callback) {
        this.requester = requester;
        this.callback = callback;
    }

    @Override
    public void onResponse(NetworkBean response) {
        requester.handleBindSmsResponse(response, callback);
    }
}
