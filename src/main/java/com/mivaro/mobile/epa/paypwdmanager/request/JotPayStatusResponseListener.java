package com.mivaro.mobile.epa.paypwdmanager.request;

import com.android.volley.Response;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;

/**
 * Passes the response to PayPwdApi.handleJotPayStatus, which deals with missing data and result
 * codes.
 */
class JotPayStatusResponseListener implements Response.Listener<NetworkBean> {

    final PayPwdApi api;
    final PayPwdApi.JotPayStatusCallback callback;

    JotPayStatusResponseListener(PayPwdApi api, PayPwdApi.JotPayStatusCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override
    public void onResponse(NetworkBean networkBean) {
        api.handleJotPayStatus(networkBean, callback);
    }
}
