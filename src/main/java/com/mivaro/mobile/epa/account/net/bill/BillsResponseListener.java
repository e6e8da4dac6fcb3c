package com.mivaro.mobile.epa.account.net.bill;

import com.android.volley.Response.Listener;
import com.mivaro.mobile.epa.response.ApiResponse;

/**
 * 　请求反馈的回调
 */
class BillsResponseListener implements Listener<ApiResponse> {
    /**
     * Forwards every response, including null, to the helper's current callback.
     */
    final BillsListNetHelper helper;

    BillsResponseListener(BillsListNetHelper netHelper) {
        this.helper = netHelper;
    }

    @Override
    public void onResponse(ApiResponse response) {
        if (helper.callbackListener != null) {
            helper.callbackListener.onUpdate(response);
        }

    }
}
