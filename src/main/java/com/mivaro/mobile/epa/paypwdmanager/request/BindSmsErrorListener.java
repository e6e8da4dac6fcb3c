/*
 * Reports a failed bind-SMS request to the caller's BindMobileCallback through onError, with an
 * empty response code and a message taken from the VolleyError. Transport errors therefore share
 * the callback method used for server-side rejections.
 */
package com.mivaro.mobile.epa.paypwdmanager.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper;

class BindSmsErrorListener implements Response.ErrorListener {

    private final BindMobileSmsRequester requester;
    private final BindMobileSmsRequester.BindMobileCallback callback;

    BindSmsErrorListener(BindMobileSmsRequester requester, BindMobileSmsRequester.BindMobileCallback callback) {
        this.requester = requester;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (null != callback) {
            callback.onError("", VolleyErrorHelper.getMessage(error));
        }
    }
}
