package com.mivaro.mobile.epa.facecheck.g;

import android.view.View;

import com.sensetime.liveness.silent.session.SessionManager;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;

/**
 * Retry button for a failed image upload. It shows progress first, then reruns uploadBestImage
 * with the stored callback.
 */
class UploadRetryListener implements View.OnClickListener {

    final UploadFailCallback failCallback;

    UploadRetryListener(UploadFailCallback failCallback) {
        this.failCallback = failCallback;
    }

    @Override
    public void onClick(View v) {
        ProgressViewDialog.getInstance().showProgressDialog(SessionManager.getInstance().getActivity());
        failCallback.uploader.uploadBestImage(failCallback.callback);
    }
}
