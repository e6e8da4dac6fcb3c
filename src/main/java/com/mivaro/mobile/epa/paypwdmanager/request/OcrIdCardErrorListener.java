package com.mivaro.mobile.epa.paypwdmanager.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper;

/**
 * Network failures reach the callback with an empty code and VolleyErrorHelper's message. A null
 * callback drops them.
 */
class OcrIdCardErrorListener implements Response.ErrorListener {

    final OcrIdCardApi api;
    final OcrIdCardApi.OcrIdCardCallback callback;

    OcrIdCardErrorListener(OcrIdCardApi api, OcrIdCardApi.OcrIdCardCallback callback) {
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
