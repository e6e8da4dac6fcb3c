/*
 * Reports a transport failure of the application-status query to ApplyStatusCallback.onError, with
 * an empty code and a message taken from the VolleyError. handleApplyStatusResponse uses the same
 * method for rejected or empty replies.
 */
package com.mivaro.mobile.epa.paypwdmanager.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper;

class QueryApplyStatusErrorListener implements Response.ErrorListener {

    private final PaypwdRequester requester;
    private final PaypwdRequester.ApplyStatusCallback callback;

    QueryApplyStatusErrorListener(PaypwdRequester requester, PaypwdRequester.ApplyStatusCallback callback) {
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
