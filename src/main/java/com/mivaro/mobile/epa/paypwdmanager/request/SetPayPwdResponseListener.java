package com.mivaro.mobile.epa.paypwdmanager.request;

import com.android.volley.Response;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;

/**
* Set pay pwd response listener
*/
class SetPayPwdResponseListener implements Response.Listener<NetworkBean> {

    final PayPwdApi api;
    final PayPwdApi.SetPayPwdCallback callback;

    SetPayPwdResponseListener(PayPwdApi api, PayPwdApi.SetPayPwdCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    /**
     * All success handling, including storing the config, happens in handleUpdateApplyPwd.
     */
    @Override
    public void onResponse(NetworkBean response) {
        api.handleUpdateApplyPwd(response, callback);
    }
}
