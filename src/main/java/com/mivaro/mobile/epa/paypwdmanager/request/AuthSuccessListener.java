/*
 * Turns a network reply into a SupportTypesByFourCodeResult and routes it to a PayPwdRiskApi query
 * callback, choosing success or failure by the parsed response code.
 */
package com.mivaro.mobile.epa.paypwdmanager.request;

import com.android.volley.Response;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.paypwdmanager.model.SupportTypesByFourCodeResult;

class AuthSuccessListener implements Response.Listener<NetworkBean> {

    private final PayPwdRiskApi requester;
    private final PayPwdRiskApi.QueryPwdRiskCallback callback;

    AuthSuccessListener(PayPwdRiskApi requester, PayPwdRiskApi.QueryPwdRiskCallback callback) {
        this.requester = requester;
        this.callback = callback;
    }

    @Override
    public void onResponse(NetworkBean response) {
        SupportTypesByFourCodeResult queryResult = new SupportTypesByFourCodeResult(response.result);

        // Only the exact code "0000" counts as success. Any other value, including a null code,
        // goes to onFailure with the server's code and message. A null callback drops either
        // outcome without any call.
        if ("0000".equals(queryResult.responseCode)){
            if (null != callback){
                callback.onSuccess(queryResult);
            }
        }else{
            if (null != callback){
                callback.onFailure(queryResult.responseCode, queryResult.responseMsg);
            }
        }
    }
}
