/*
 * Sends a transport-level failure of the ID-card request to IdCardCallback.onFailure, with an
 * empty code and a message taken from the VolleyError. Server-side rejections go separately to
 * onError.
 */
package com.mivaro.mobile.epa.paypwdmanager.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper;

class IdCardErrorListener implements Response.ErrorListener {

    private final IdCardVerifier requester;
    private final IdCardVerifier.IdCardCallback callback;

    IdCardErrorListener(IdCardVerifier requester, IdCardVerifier.IdCardCallback callback) {
        this.requester = requester;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (null != callback){
            callback.onFailure("", VolleyErrorHelper.getMessage(error));
        }
    }
}
