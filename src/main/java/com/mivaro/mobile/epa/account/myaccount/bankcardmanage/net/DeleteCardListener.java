package com.mivaro.mobile.epa.account.myaccount.bankcardmanage.net;

import com.android.volley.Response;
import com.mivaro.mobile.epa.model.NetResponse;

/**
 * Hands the card delete reply to the callback set on BankCardManNetHelper, if any.
 */
class DeleteCardListener implements Response.Listener<NetResponse> {
    final BankCardManNetHelper helper;

    DeleteCardListener(BankCardManNetHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onResponse(NetResponse response) {
        if (helper.mDeleteCard != null) {
            helper.mDeleteCard.onUpdate(response);
        }
    }
}
