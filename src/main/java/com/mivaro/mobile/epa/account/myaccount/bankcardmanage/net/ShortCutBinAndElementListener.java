package com.mivaro.mobile.epa.account.myaccount.bankcardmanage.net;

import com.android.volley.Response;
import com.mivaro.mobile.epa.model.NetResponse;

/**
 * Hands the card bin and elements reply to the callback set on ShortCutCardNetHelper, if any.
 */
class ShortCutBinAndElementListener implements Response.Listener<NetResponse> {
    final ShortCutCardNetHelper helper;

    ShortCutBinAndElementListener(ShortCutCardNetHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onResponse(NetResponse response) {
        if (helper.mShortCutBinAndElement != null) {
            helper.mShortCutBinAndElement.onUpdate(response);
        }
    }
}
