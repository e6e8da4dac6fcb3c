/*
 * Reports a failed password-change request to the ChangePwdCallback through onError, with an empty
 * code and a message taken from the VolleyError. The requester uses the same callback method for
 * server-side rejections and empty replies.
 */
package com.mivaro.mobile.epa.paypwdmanager.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper;

class ChangePwdErrorListener implements Response.ErrorListener {

    private final PayPwdChangeRequester requester;
    private final PayPwdChangeRequester.ChangePwdCallback callback;

    ChangePwdErrorListener(PayPwdChangeRequester requester, PayPwdChangeRequester.ChangePwdCallback callback) {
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
