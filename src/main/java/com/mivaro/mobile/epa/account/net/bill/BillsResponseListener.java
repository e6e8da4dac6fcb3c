package com.mivaro.mobile.epa.account.net.bill;

import com.android.volley.Response.Listener;
import com.mivaro.mobile.epa.model.ResponseBean;

/**
 * 　请求反馈的回调
 */
class BillsResponseListener implements Listener<ResponseBean> {
    /**
     * Forwards every response, including null, to the helper's current callback.
     */
    final BillsListNetHelper helper;

    BillsResponseListener(BillsListNetHelper netHelper) {
        this.helper = netHelper;
    }

    @Override
    public void onResponse(ResponseBean response) {
        if (helper.callbackListener != null) {
            helper.callbackListener.onUpdate(response);
        }

    }
}
