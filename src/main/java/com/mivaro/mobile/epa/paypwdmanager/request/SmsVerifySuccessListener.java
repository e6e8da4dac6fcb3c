/*
 * Passes each SMS verification reply, with the callback captured at construction, to
 * SmsCodeVerifier.handleSmsVerifyResponse. That method parses the reply into a
 * CardValidateIdResponse and applies the "0000" test.
 */
package com.mivaro.mobile.epa.paypwdmanager.request;

import com.android.volley.Response;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;

class SmsVerifySuccessListener implements Response.Listener<NetworkBean> {

    private final SmsCodeVerifier requester;
    private final SmsCodeVerifier.SmsVerifyCallback callback;

    SmsVerifySuccessListener(SmsCodeVerifier requester, SmsCodeVerifier.SmsVerifyCallback callback) {
        this.requester = requester;
        this.callback = callback;
    }

    @Override
    public void onResponse(NetworkBean response) {
        requester.handleSmsVerifyResponse(response, callback);
    }
}
