package com.mivaro.mobile.epa.account.net;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response.Listener;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.network.request.ResponseCallback;
import com.mivaro.mobile.epa.kits.utils.LogUtils;

/**
 * Turns a raw response into an instance of clazz by parsing its JSON with fastjson.
 */
class PasswordResponseListener implements Listener<ApiResponse> {

    final PasswordNetHelper helper;
    final ResponseCallback callbackListener;
    final Class clazz;

    PasswordResponseListener(PasswordNetHelper assistPayHelper, ResponseCallback t,
                             Class clazz) {
        this.helper = assistPayHelper;
        this.callbackListener = t;
        this.clazz = clazz;
    }

    @Override
    public void onResponse(ApiResponse response) {
        if (null != callbackListener) {
            // A null response is reported as onUpdate(null).
            if (response == null) {
                callbackListener.onUpdate(null);
            } else {
                // A response without a JSON body gives no callback at all; a parse failure
                // is reported as onUpdate(null).
                if (response.getJsonObject() != null) {
                    Object obj = null;
                    try {
                        LogUtils.debug("volley", "request　observer  :" + response.getJsonObject().toString());
                        obj = JSON.parseObject(response.getJsonObject().toString(), clazz);
                    } catch (Exception e) {
                        LogUtils.debug("volley", "response parse failed: " + e);
                    }
                    callbackListener.onUpdate(obj);
                }
            }
        }
    }
}
