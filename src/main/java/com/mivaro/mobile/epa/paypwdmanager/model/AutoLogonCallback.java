package com.mivaro.mobile.epa.paypwdmanager.model;

import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.paypwdmanager.common.PpmLogonRequest;

/**
 * Receives the auto-logon outcome for a request that got a "5015" response.
 */
class AutoLogonCallback implements PpmLogonRequest.PpmLogonCallBack {
    final PpmNetworkRequest request;
    AutoLogonCallback(PpmNetworkRequest request0){
        this.request = request0;
    }

    @Override
    public void logonFinish(boolean isLogon) {
        // Acts only while the timeout message is still pending; once it has fired, the held
        // response was already delivered.
        if(request.timeoutHandler == null || !request.timeoutHandler.hasMessages(666)){
            return;
        }
        // Cancelled here so the timeout handler cannot deliver a second time.
        request.timeoutHandler.removeMessages(666);
        if(isLogon){
            request.lastResponse = null;
            // On success the call is replayed as a fresh request with the same method, URL, body
            // and listeners.
            PpmNetworkRequest request0 = new PpmNetworkRequest(request.mMethod, request.mUrl,
                    request.mRequestBody, request.mListener, request.mErrorListener);
            VolleyRequestController.getInstance().addToRequestQueue(request0);
        }else{
            if(request.mListener != null && request.lastResponse != null){
                request.mListener.onResponse(request.lastResponse);
            }
        }
    }
}
