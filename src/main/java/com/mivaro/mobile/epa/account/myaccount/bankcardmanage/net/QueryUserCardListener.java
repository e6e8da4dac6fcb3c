package com.mivaro.mobile.epa.account.myaccount.bankcardmanage.net;

import com.android.volley.Response;
import com.mivaro.mobile.epa.model.NetResponse;

/**
 * Hands the bound-card query reply to the callback set on BankCardManNetHelper, if any.
 */
class QueryUserCardListener implements Response.Listener<NetResponse> {
    final BankCardManNetHelper helper;

    QueryUserCardListener(BankCardManNetHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onResponse(NetResponse response) {
        if (helper.mQueryUserCard != null) {
            helper.mQueryUserCard.onUpdate(response);
        }
    }
}
