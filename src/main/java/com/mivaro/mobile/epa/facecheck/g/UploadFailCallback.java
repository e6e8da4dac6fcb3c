package com.mivaro.mobile.epa.facecheck.g;

import android.view.View;

import com.sensetime.liveness.silent.session.SessionManager;
import com.mivaro.mobile.epa.facecheck.FaceCheckManager;
import com.mivaro.mobile.epa.facecheck.FaceCheckResult;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.view.CustomAlertDialog;
import com.mivaro.mobile.epa.oss.OssManager;

import text.CommonUtils2;

/**
 * Shown when the image upload fails. The user can give up, which reports CANCEL, or retry
 * uploadBestImage with the original callback.
 */
class UploadFailCallback implements OssManager.FailCallback {

    final FaceUploader uploader;
    final OssManager.MapCallback callback;

    UploadFailCallback(FaceUploader uploader, OssManager.MapCallback callback) {
        this.uploader = uploader;
        this.callback = callback;
    }

    @Override
    public void fail(String errorMessage) {
        // No dialog is shown once the face check has finished.
        if (CommonUtils2.isFaceCheckFinished()) return;

        CustomAlertDialog.showNoTitleTwoBtn(SessionManager.getInstance().getActivity().getFragmentManager(),
                "上传失败", "放弃", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // SessionManager.notifyClosing is called only while the check is unfinished, and CANCEL is
                        // reported in both cases.
                        if (!CommonUtils2.isFaceCheckFinished()) {
                            SessionManager.getInstance().notifyClosing(EpaKitsApplication.getInstance());
                        }
                        FaceCheckManager.instance.callback.onResult(FaceCheckResult.CANCEL, "");
                    }
                }, "再试一次", new UploadRetryListener(this), false);
    }
}
