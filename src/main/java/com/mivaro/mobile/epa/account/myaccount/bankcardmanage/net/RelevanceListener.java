package com.mivaro.mobile.epa.account.myaccount.bankcardmanage.net;

import com.android.volley.Response;
import com.mivaro.mobile.epa.model.NetResponse;

/**
 * Hands the card relevance reply to the callback set on ShortCutCardNetHelper, if any.
 */
class RelevanceListener implements Response.Listener<NetResponse> {
    final ShortCutCardNetHelper helper;

    RelevanceListener(ShortCutCardNetHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onResponse(NetResponse response) {
        if (helper.mRelevance != null) {
            helper.mRelevance.onUpdate(response);
        }
    }
}
