package com.mivaro.mobile.epa.account.myaccount.bankcardmanage.net;

import com.android.volley.Response;
import com.mivaro.mobile.epa.model.NetResponse;

/**
 * Hands the withdraw card bin reply to the callback set on BankCardManNetHelper, if any.
 */
class WithDrawCardBinListener implements Response.Listener<NetResponse> {
    final BankCardManNetHelper helper;

    WithDrawCardBinListener(BankCardManNetHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onResponse(NetResponse response) {
        if (helper.mWithDrawCardBin != null) {
            helper.mWithDrawCardBin.onUpdate(response);
        }
    }
}
