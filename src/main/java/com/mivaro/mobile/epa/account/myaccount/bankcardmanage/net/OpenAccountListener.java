package com.mivaro.mobile.epa.account.myaccount.bankcardmanage.net;

import com.android.volley.Response;
import com.mivaro.mobile.epa.model.NetResponse;

/**
 * Hands the open account reply to the callback set on ShortCutCardNetHelper, if any.
 */
class OpenAccountListener implements Response.Listener<NetResponse> {
    final ShortCutCardNetHelper helper;

    OpenAccountListener(ShortCutCardNetHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onResponse(NetResponse response) {
        if (helper.mOpenAccount != null) {
            helper.mOpenAccount.onUpdate(response);
        }
    }
}
