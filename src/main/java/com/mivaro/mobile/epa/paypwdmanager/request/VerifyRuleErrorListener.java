package com.mivaro.mobile.epa.paypwdmanager.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper;

/**
 * Reports a Volley error to the verify-rule callback with an empty error code. A null callback
 * means nothing happens.
 */
class VerifyRuleErrorListener implements Response.ErrorListener {

    final PayPwdApi api;
    final PayPwdApi.PayPwdVerifyRuleCallback callback;

    VerifyRuleErrorListener(PayPwdApi api, PayPwdApi.PayPwdVerifyRuleCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (null != callback) {
            callback.onFailure("", VolleyErrorHelper.getMessage(error));
        }
    }
}
