package com.mivaro.mobile.epa.riskinfomodule.token;

import com.android.volley.Response;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.riskinfomodule.model.AuthResponse;

import text.CommonUtils2;

/**
 * Builds an AuthResponse from the reply using the request's key. "0000" means success, "5015"
 * means unavailable, and any other code is a failure with the server code and message.
 */
class SafeCheckResponseListener implements Response.Listener {
    final RiskCheckPresenter.SafeCheckCallback callback;
    final String key;

    SafeCheckResponseListener(String key, RiskCheckPresenter.SafeCheckCallback callback) {
        this.key = key;
        this.callback = callback;
    }

    @Override
    public void onResponse(Object response) {
        NetworkBean networkBeanResult = (NetworkBean) response;
        // A null result calls no callback, so the caller receives no outcome for this request.
        if (networkBeanResult != null) {
            AuthResponse result = new AuthResponse(networkBeanResult.getResult(), key);
            LogUtils.i("RCPresenter", CommonUtils2.newBuilderString("sendSafeCheckReq  result:").append(result.getResult()).toString());

            if ("0000".equals(result.getResponseCode())) {
                if (callback != null) {
                    callback.onSuccess(result);
                }

            } else if ("5015".equals(result.getResponseCode())) {
                if (callback != null) {
                    callback.onUnavailable();
                }

            } else {
                if (callback != null) {
                    callback.onFailure(result.getResponseCode(), result.getResponseMsg());
                }
            }
        }
    }
}
