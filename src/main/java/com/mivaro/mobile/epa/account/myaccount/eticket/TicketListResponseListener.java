package com.mivaro.mobile.epa.account.myaccount.eticket;

import com.android.volley.Response;
import com.mivaro.mobile.epa.model.NetResponse;

/**
 * Hands the coupon list page reply to the callback of the request in flight, if any.
 */
class TicketListResponseListener implements Response.Listener<NetResponse> {
    final ETicketNetHelper helper;

    TicketListResponseListener(ETicketNetHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onResponse(NetResponse response) {
        if (helper.mListener != null) {
            helper.mListener.onUpdate(response);
        }
    }
}
