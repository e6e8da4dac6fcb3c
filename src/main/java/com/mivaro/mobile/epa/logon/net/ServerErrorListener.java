package com.mivaro.mobile.epa.logon.net;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import text.CommonUtils2;

/**
 * Shows one fixed message for every Volley error. The error itself is not read.
 */
class ServerErrorListener implements Response.ErrorListener {
    @Override
    public void onErrorResponse(VolleyError error) {
        CommonUtils2.showToastDismiss("服务器开小差了，请稍后再试");
    }
}
