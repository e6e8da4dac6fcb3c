package com.mivaro.mobile.epa.paypwdmanager.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper;

class ErrorListenerAdapter implements Response.ErrorListener {
   private final PayPwdRiskApi owner;
   private final PayPwdRiskApi.QueryPwdRiskCallback errorCallback;

   ErrorListenerAdapter(PayPwdRiskApi owner,PayPwdRiskApi.QueryPwdRiskCallback callback){
       this.owner = owner;
       this.errorCallback = callback;
   }
    @Override
    public void onErrorResponse(VolleyError error) {
        // Volley errors carry no business code, so failures report an empty code with the helper's
        // message. With no callback the error is dropped.
        if (this.errorCallback != null) {
            this.errorCallback.onFailure("", VolleyErrorHelper.getMessage(error));
        }
    }
}
