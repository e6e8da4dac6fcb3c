package com.mivaro.mobile.epa.account.myaccount.bankcardmanage.net;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * A failed supported-bank request reaches the callback as a null reply.
 */
class SupportBankErrorListener implements Response.ErrorListener {
    final SupportBankNetHelper helper;

    SupportBankErrorListener(SupportBankNetHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (helper.mDataListener != null) {
            helper.mDataListener.onUpdate(null);
        }
    }
}
