/*
 * Hands each ID-card check reply and its captured callback to IdCardVerifier.handleIdCardResponse.
 * That method parses the body into an IdCardCheckResponse and chooses onSuccess or onError.
 */
package com.mivaro.mobile.epa.paypwdmanager.request;

import com.android.volley.Response;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;

class IdCardSuccessListener implements Response.Listener<NetworkBean> {

    private final IdCardVerifier requester;
    private final IdCardVerifier.IdCardCallback callback;

    IdCardSuccessListener(IdCardVerifier requester, IdCardVerifier.IdCardCallback callback) {
        this.requester = requester;
        this.callback = callback;
    }

    @Override
    public void onResponse(NetworkBean response) {
        requester.handleIdCardResponse(response, callback);
    }
}
