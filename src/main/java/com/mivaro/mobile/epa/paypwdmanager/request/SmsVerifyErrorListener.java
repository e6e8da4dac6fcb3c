/*
 * Reports a transport failure of the SMS code check to SmsVerifyCallback.onError, with an empty
 * code and a message taken from the VolleyError. Server rejections use the same method but carry
 * the code from the reply.
 */
package com.mivaro.mobile.epa.paypwdmanager.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper;

class SmsVerifyErrorListener implements Response.ErrorListener {

    private final SmsCodeVerifier requester;
    private final SmsCodeVerifier.SmsVerifyCallback callback;

    SmsVerifyErrorListener(SmsCodeVerifier requester, SmsCodeVerifier.SmsVerifyCallback callback) {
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
