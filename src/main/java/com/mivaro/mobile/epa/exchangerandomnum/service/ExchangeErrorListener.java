package com.mivaro.mobile.epa.exchangerandomnum.service;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EpaEncrypt;

/**
 * On a network failure, clears the random pass and reports an empty code with the Volley error
 * message. A null callback is allowed.
 */
class ExchangeErrorListener implements Response.ErrorListener {
    final ExchangeService.ExchangeCallback callback;

    ExchangeErrorListener(ExchangeService owner, ExchangeService.ExchangeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError volleyerror) {
        EpaEncrypt.setRandomPass(null);
        if(callback != null){
            callback.serviceError("", VolleyErrorHelper.getMessage(volleyerror));
        }
    }
}
