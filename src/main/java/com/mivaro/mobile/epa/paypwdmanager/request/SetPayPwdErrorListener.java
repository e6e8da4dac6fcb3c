package com.mivaro.mobile.epa.paypwdmanager.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper;

/**
 * Set pay pwd error listener
 */
class SetPayPwdErrorListener implements Response.ErrorListener {

    final PayPwdApi api;
    final PayPwdApi.SetPayPwdCallback callback;

    SetPayPwdErrorListener(PayPwdApi api, PayPwdApi.SetPayPwdCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    /**
     * Transport errors get an empty code. Server-side failures pass the response's responseCode
     * instead.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        if (null != callback) {
            callback.onFailure("", VolleyErrorHelper.getMessage(error));
        }
    }
}
