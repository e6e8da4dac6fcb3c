package com.mivaro.mobile.epa.account.myaccount.bankcardmanage.net;

import com.android.volley.Response;
import com.mivaro.mobile.epa.model.NetResponse;

/**
 * Hands the pay password check reply to the callback set on ShortCutCardNetHelper, if any.
 */
class VerifyPwdListener implements Response.Listener<NetResponse> {
    final ShortCutCardNetHelper helper;

    VerifyPwdListener(ShortCutCardNetHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onResponse(NetResponse response) {
        if (helper.mVerifyPwd != null) {
            helper.mVerifyPwd.onUpdate(response);
        }
    }
}
