package com.mivaro.mobile.epa.paypwdmanager.request;

import com.android.volley.Response;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.paypwdmanager.model.SupportTypesByFourCodeResult;

/**
 * A missing result gives "no_data". "0000" passes the parsed support types on; any other code
 * passes the code and message. A null callback is ignored.
 */
class QueryPwdRiskResponseListener implements Response.Listener<NetworkBean> {

    final PayPwdRiskApi api;
    final PayPwdRiskApi.QueryPwdRiskCallback callback;

    QueryPwdRiskResponseListener(PayPwdRiskApi api, PayPwdRiskApi.QueryPwdRiskCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override
    public void onResponse(NetworkBean networkBean) {
        if (callback == null) {
            return;
        }
        if (networkBean == null || networkBean.result == null) {
            callback.onFailure("", "no_data");
            return;
        }
        SupportTypesByFourCodeResult result = new SupportTypesByFourCodeResult(networkBean.result);
        if ("0000".equals(result.responseCode)) {
            callback.onSuccess(result);
        } else {
            callback.onFailure(result.responseCode, result.responseMsg);
        }
    }
}
