package com.mivaro.mobile.epa.facecheck.g;

import android.view.View;

import com.sensetime.sample.common.idcard.precheck.c_2;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;

/**
 * Retry button for a failed ID card upload. It shows progress on c_2.f().d(), then reruns
 * uploadIdCardImages with the stored callback.
 */
class IdCardUploadRetryListener implements View.OnClickListener {

    final IdCardUploadFailCallback failCallback;

    IdCardUploadRetryListener(IdCardUploadFailCallback failCallback) {
        this.failCallback = failCallback;
    }

    @Override
    public void onClick(View v) {
        ProgressViewDialog.getInstance().showProgressDialog(c_2.f().d());
        failCallback.uploader.uploadIdCardImages(failCallback.callback);
    }
}
