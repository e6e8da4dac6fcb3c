package com.mivaro.mobile.epa.heshenloan.ui;

import android.view.View;

/**
 * Retry button for a failed original image upload. The images are read again from PreCheckManager.
 */
class OriginalImageRetryListener implements View.OnClickListener {
    private final OriginalImageUploadFailHandler failHandler;

    OriginalImageRetryListener(OriginalImageUploadFailHandler failHandler) {
        this.failHandler = failHandler;
    }

    @Override
    public void onClick(View v) {
        failHandler.activity.uploadOriginalIdCardImages(failHandler.callback, failHandler.uomBean);
    }
}
