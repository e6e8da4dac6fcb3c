package com.mivaro.mobile.epa.account.net;

import com.android.volley.Response.Listener;
import com.mivaro.mobile.epa.response.ApiResponse;

/**
 * Passes a response on only when the trust login reports success; any other outcome reaches the
 * listener as null.
 */
class TrustResponseListener implements Listener<ApiResponse> {
    final TrustEgNetDataHelper helper;

    TrustResponseListener(TrustEgNetDataHelper self) {
        this.helper = self;
    }

    public void onResponse(ApiResponse response) {
        if (response != null && helper.isTrustLogonSuccess(response)) {
            helper.onUpdate(response);
        } else {
            helper.onUpdate(null);
        }

    }
}
