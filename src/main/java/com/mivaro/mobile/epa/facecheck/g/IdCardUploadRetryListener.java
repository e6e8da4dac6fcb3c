package com.mivaro.mobile.epa.facecheck.g;

import android.view.View;

import com.sensetime.sample.common.idcard.precheck.PreCheckManager;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;

/**
 * Retry button for a failed ID card upload. It shows progress on PreCheckManager.getActivity(), then reruns
 * uploadIdCardImages with the stored callback.
 */
class IdCardUploadRetryListener implements View.OnClickListener {

    final IdCardUploadFailCallback failCallback;

    IdCardUploadRetryListener(IdCardUploadFailCallback failCallback) {
        this.failCallback = failCallback;
    }

    @Override
    public void onClick(View v) {
        ProgressViewDialog.getInstance().showProgressDialog(PreCheckManager.getInstance().getActivity());
        failCallback.uploader.uploadIdCardImages(failCallback.callback);
    }
}
