package com.mivaro.mobile.epa.account.myaccount.bankcardmanage.net;

import com.android.volley.Response;
import com.mivaro.mobile.epa.model.NetResponse;

/**
 * Hands the supported-bank list reply to the callback set on SupportBankNetHelper, if any.
 */
class SupportBankListener implements Response.Listener<NetResponse> {
    final SupportBankNetHelper helper;

    SupportBankListener(SupportBankNetHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onResponse(NetResponse response) {
        if (helper.mDataListener != null) {
            helper.mDataListener.onUpdate(response);
        }
    }
}
