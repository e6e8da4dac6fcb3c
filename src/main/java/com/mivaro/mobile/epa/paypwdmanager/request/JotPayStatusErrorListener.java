package com.mivaro.mobile.epa.paypwdmanager.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper;

/**
 * Turns a network error into onFailure with an empty code and a readable message. It is ignored if
 * the callback is null.
 */
class JotPayStatusErrorListener implements Response.ErrorListener {

    final PayPwdApi api;
    final PayPwdApi.JotPayStatusCallback callback;

    JotPayStatusErrorListener(PayPwdApi api, PayPwdApi.JotPayStatusCallback callback) {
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
