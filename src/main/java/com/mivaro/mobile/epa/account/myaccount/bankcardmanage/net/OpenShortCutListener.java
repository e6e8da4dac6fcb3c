package com.mivaro.mobile.epa.account.myaccount.bankcardmanage.net;

import com.android.volley.Response;
import com.mivaro.mobile.epa.model.NetResponse;

/**
 * Hands the open quick pay reply to the callback set on ShortCutCardNetHelper, if any.
 */
class OpenShortCutListener implements Response.Listener<NetResponse> {
    final ShortCutCardNetHelper helper;

    OpenShortCutListener(ShortCutCardNetHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onResponse(NetResponse response) {
        if (helper.mOpenShortCut != null) {
            helper.mOpenShortCut.onUpdate(response);
        }
    }
}
