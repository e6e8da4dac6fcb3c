package com.mivaro.mobile.epa.paypwdmanager.model;

import android.os.Handler;
import android.os.Message;

/**
 * Fires when auto-logon has not reported back in time and hands the held response to the listener.
 */
class DelayedResponseHandler extends Handler{
    final PpmNetworkRequest request;

    DelayedResponseHandler(PpmNetworkRequest request0){
        this.request = request0;
    }

    @Override
    public void dispatchMessage(Message msg) {
        // 666 is the same what value that PpmNetworkRequest posts and AutoLogonCallback removes.
        if (msg != null && msg.what == 666) {
            if(request.mListener != null && request.lastResponse != null){
                request.mListener.onResponse(request.lastResponse);
            }
        }
    }
}
