package com.mivaro.mobile.epa.faceauth;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

    final RetryErrorListener errorListener;

    RetryClickListener(RetryErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    @Override
    public void onClick(View v) {
        // Re-sends with the captured arguments. The new request builds its own RetryErrorListener,
        // so a further failure prompts again.
        errorListener.service.applyFaceVerify(errorListener.bean, errorListener.activity, errorListener.authSourceNo, errorListener.imageObjectId, errorListener.listener);
    }
}
