package com.mivaro.mobile.epa.heshenloan.ui;

import android.view.View;

/**
 * Retry button for a failed face upload. It starts the whole upload again with the same UomBean.
 */
class FaceAuthRetryListener implements View.OnClickListener {

    private final FaceAuthFailHandler failHandler;

    FaceAuthRetryListener(FaceAuthFailHandler failHandler) {
        this.failHandler = failHandler;
    }

    @Override
    public void onClick(View v) {
        failHandler.activity.uploadFaceImage(failHandler.uomBean);
    }
}
