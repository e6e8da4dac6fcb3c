package com.mivaro.mobile.epa.heshenloan.ui;

import android.view.View;

/**
 * Retry button for a failed ID card upload. It resends the bytes kept by the fail handler.
 */
class IdCardUploadRetryListener implements View.OnClickListener {
    private final IdCardUploadFailHandler failHandler;

    IdCardUploadRetryListener(IdCardUploadFailHandler failHandler) {
        this.failHandler = failHandler;
    }

    @Override
    public void onClick(View v) {
        failHandler.activity.uploadIdCardImages(failHandler.callback, failHandler.uomBean, failHandler.frontBytes, failHandler.backBytes);
    }
}
