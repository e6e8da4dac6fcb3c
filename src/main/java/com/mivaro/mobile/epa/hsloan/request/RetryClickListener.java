package com.mivaro.mobile.epa.hsloan.request;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    private final RequestErrorListener requestErrorListener;

    RetryClickListener(RequestErrorListener requestErrorListener) {
        this.requestErrorListener = requestErrorListener;
    }

    @Override
    public void onClick(View v) {
        // Resends face verification with the same arguments. A new failure creates a fresh
        // RequestErrorListener.
        requestErrorListener.owner.requestUserRealNameAuth(requestErrorListener.activity, requestErrorListener.authSourceNo, requestErrorListener.faceObjectId, requestErrorListener.listener, requestErrorListener.uomBean);
    }
}
