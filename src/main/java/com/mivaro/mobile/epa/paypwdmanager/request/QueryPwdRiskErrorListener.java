package com.mivaro.mobile.epa.paypwdmanager.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper;

/**
 * Reports a Volley error to onFailure with an empty code and VolleyErrorHelper's message. A null
 * callback is ignored.
 */
class QueryPwdRiskErrorListener implements Response.ErrorListener {

    final PayPwdRiskApi api;
    final PayPwdRiskApi.QueryPwdRiskCallback callback;

    QueryPwdRiskErrorListener(PayPwdRiskApi api, PayPwdRiskApi.QueryPwdRiskCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (callback != null) {
            callback.onFailure("", VolleyErrorHelper.getMessage(error));
        }
    }
}
