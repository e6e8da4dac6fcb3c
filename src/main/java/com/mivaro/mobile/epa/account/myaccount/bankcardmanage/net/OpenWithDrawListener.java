package com.mivaro.mobile.epa.account.myaccount.bankcardmanage.net;

import com.android.volley.Response;
import com.mivaro.mobile.epa.model.NetResponse;

/**
 * Hands the open-withdraw reply to the callback set on BankCardManNetHelper, if any.
 */
class OpenWithDrawListener implements Response.Listener<NetResponse> {
    final BankCardManNetHelper helper;

    OpenWithDrawListener(BankCardManNetHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onResponse(NetResponse response) {
        if (helper.mOpenWithDraw != null) {
            helper.mOpenWithDraw.onUpdate(response);
        }
    }
}
