package com.mivaro.mobile.epa.riskinfomodule.token;

import com.android.volley.Response;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.riskinfomodule.model.PermissionListResponse;

import text.CommonUtils2;

/**
 * Builds a PermissionListResponse from the reply using the request's key, then routes it by
 * response code. "0000" means success, "5015" means unavailable, and any other code is a failure
 * carrying the server code and message.
 */
class PreCheckResponseListener implements Response.Listener {
    final RiskCheckPresenter.PreCheckCallback callback;
    final String key;

    PreCheckResponseListener(String key, RiskCheckPresenter.PreCheckCallback callback) {
        this.key = key;
        this.callback = callback;
    }

    @Override
    public void onResponse(Object response) {
        NetworkBean networkBeanResult = (NetworkBean) response;
        // A null result calls no callback at all, so the caller never hears an outcome for this
        // request.
        if (networkBeanResult != null) {
            PermissionListResponse result = new PermissionListResponse(networkBeanResult.getResult(), key);

            LogUtils.i("RCPresenter", CommonUtils2.newBuilderString("sendPreCheckReq  result:").append(result.getResult()).toString());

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
