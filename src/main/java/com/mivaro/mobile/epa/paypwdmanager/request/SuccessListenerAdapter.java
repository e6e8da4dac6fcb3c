package com.mivaro.mobile.epa.paypwdmanager.request;

import com.android.volley.Response;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.paypwdmanager.model.SupportTypesResult;

class SuccessListenerAdapter implements Response.Listener<NetworkBean> {
   private final PayPwdRiskApi owner;
   private final PayPwdRiskApi.UpdatePwdRiskCallback successCallback;

   SuccessListenerAdapter(PayPwdRiskApi owner, PayPwdRiskApi.UpdatePwdRiskCallback callback){
       this.owner = owner;
       this.successCallback = callback;
   }
    @Override
    public void onResponse(NetworkBean response) {
        final SupportTypesResult supportTypesResult = new SupportTypesResult(response.result);
        // Only response code "0000" counts as success. Any other code, including a missing one,
        // goes to onFailure with the server's own code and message.
        if ("0000".equals(supportTypesResult.responseCode)) {
            // A null callback silently discards both outcomes.
            if (this.successCallback != null) {
                this.successCallback.onSuccess(supportTypesResult);
            }
        }else{
            if (this.successCallback != null) {
                this.successCallback.onFailure(supportTypesResult.responseCode,supportTypesResult.responseMsg);
            }
        }
    }
}
