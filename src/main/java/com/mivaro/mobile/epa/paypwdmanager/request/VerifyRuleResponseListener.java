package com.mivaro.mobile.epa.paypwdmanager.request;

import com.android.volley.Response;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;

/**
 * Forwards the response and the callback it was built with to PayPwdApi.handlePayPwdVerifyRule.
 */
class VerifyRuleResponseListener implements Response.Listener<NetworkBean> {

    final PayPwdApi api;
    final PayPwdApi.PayPwdVerifyRuleCallback callback;

    VerifyRuleResponseListener(PayPwdApi api, PayPwdApi.PayPwdVerifyRuleCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override
    public void onResponse(NetworkBean networkBean) {
        api.handlePayPwdVerifyRule(networkBean, callback);
    }
}
