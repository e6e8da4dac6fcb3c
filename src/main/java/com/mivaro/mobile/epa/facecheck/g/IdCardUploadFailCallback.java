package com.mivaro.mobile.epa.facecheck.g;

import android.view.View;

import com.sensetime.sample.common.idcard.precheck.PreCheckManager;
import com.mivaro.mobile.epa.facecheck.FaceCheckManager;
import com.mivaro.mobile.epa.facecheck.FaceCheckResult;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.view.CustomAlertDialog;
import com.mivaro.mobile.epa.oss.OssManager;

import text.CommonUtils2;

/**
 * Shown when the ID card image upload fails. The user can give up, which reports CANCEL, or retry
 * uploadIdCardImages with the original callback.
 */
class IdCardUploadFailCallback implements OssManager.FailCallback {

    final IdCardUploader uploader;
    final OssManager.MapCallback callback;

    IdCardUploadFailCallback(IdCardUploader uploader, OssManager.MapCallback callback) {
        this.uploader = uploader;
        this.callback = callback;
    }

    @Override
    public void fail(String s) {
        // No dialog is shown once the ID card check has finished.
        if (CommonUtils2.isIdCardCheckFinished()) return;

        CustomAlertDialog.showNoTitleTwoBtn(PreCheckManager.getInstance().getActivity().getFragmentManager(),
                "上传失败", "放弃", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // PreCheckManager.notifyClosing is called only while the check is unfinished, and CANCEL is
                        // reported in both cases.
                        if (!CommonUtils2.isIdCardCheckFinished()) {
                            PreCheckManager.getInstance().notifyClosing(EpaKitsApplication.getInstance());
                        }
                        FaceCheckManager.instance.callback.onResult(FaceCheckResult.CANCEL, "");
                    }
                }, "再试一次", new IdCardUploadRetryListener(this), false);
    }
}
