package com.mivaro.mobile.epa.riskinfomodule.token;

import com.android.volley.Response;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.riskinfomodule.RiskInfoProxy;
import text.CommonUtils2;

class ScreenShotSuccessListener implements Response.Listener {

    private final RiskInfoProxy.SourceCallback callback;

    ScreenShotSuccessListener(RiskInfoProxy.SourceCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(Object o) {
        // The cast assumes the request delivers a NetworkBean. A null result calls neither
        // callback.
        NetworkBean result = (NetworkBean) o;
        if (null != result) {
            LogUtils.i("RUSSPresenter", CommonUtils2.newBuilderString("  result:").append(result.getResult()).toString());
            // "0000" means success. Any other code goes to onError with the server's code and
            // message. The callback may be null.
            if ("0000".equals(result.getResponseCode())) {
                if (null != callback) {
                    callback.success();
                }
            } else {
                if (null != callback) {
                    callback.onError(result.getResponseCode(), result.getResponseMsg());
                }
            }
        }
    }
}
