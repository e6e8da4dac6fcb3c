package com.mivaro.mobile.epa.paypwdmanager.request;

import com.android.volley.Response;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;

/**
 * Forwards every response, null included, to handleOcrIdCardStatus, which handles missing data.
 */
class OcrIdCardResponseListener implements Response.Listener<NetworkBean> {

    final OcrIdCardApi api;
    final OcrIdCardApi.OcrIdCardCallback callback;

    OcrIdCardResponseListener(OcrIdCardApi api, OcrIdCardApi.OcrIdCardCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    @Override
    public void onResponse(NetworkBean networkBean) {
        api.handleOcrIdCardStatus(networkBean, callback);
    }
}
