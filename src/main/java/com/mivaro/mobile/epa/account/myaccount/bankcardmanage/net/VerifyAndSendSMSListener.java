package com.mivaro.mobile.epa.account.myaccount.bankcardmanage.net;

import com.android.volley.Response;
import com.mivaro.mobile.epa.model.NetResponse;

/**
 * Hands the verify-and-send-SMS reply to the callback set on ShortCutCardNetHelper, if any.
 */
class VerifyAndSendSMSListener implements Response.Listener<NetResponse> {
    final ShortCutCardNetHelper helper;

    VerifyAndSendSMSListener(ShortCutCardNetHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onResponse(NetResponse response) {
        if (helper.mVerifyAndSendSMS != null) {
            helper.mVerifyAndSendSMS.onUpdate(response);
        }
    }
}
