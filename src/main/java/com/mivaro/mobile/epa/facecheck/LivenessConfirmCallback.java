package com.mivaro.mobile.epa.facecheck;

import android.content.Context;
import android.widget.Toast;

import com.mivaro.mobile.epa.facecheck.h.VerifyParams;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.oss.OssManager;

import text.CommonUtils2;

import java.util.Map;

/**
 * Confirm handler for the liveness-and-cloud-compare flow, which uploads and submits with the
 * verify parameters.
 */
class LivenessConfirmCallback implements com.sensetime.liveness.silent.session.ConfirmListener {

    final FaceCheckManager owner;
    final Context context;

    LivenessConfirmCallback(FaceCheckManager owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void confirm() {
        // Returns without a result if the liveness screen is already gone.
        if (CommonUtils2.isLivenessActivityDestroyed()) {
            return;
        }
        // When getLicenseBytes() is null, stopLiveness() is called and the upload is skipped.
        if (com.sensetime.liveness.silent.session.SessionManager.getInstance().getLicenseBytes() == null) {
            Toast.makeText(context, "拍摄数据为空，请重试。", Toast.LENGTH_SHORT).show();
            com.sensetime.liveness.silent.session.SessionManager.getInstance().stopLiveness();
            return;
        }
        ProgressViewDialog.getInstance().showProgressDialog(com.sensetime.liveness.silent.session.SessionManager.getInstance().getActivity());
        owner.livenessVerifier.uploadBestImage(new OssManager.MapCallback() {
            @Override
            public void success(Map<String, String> response) {
                // Checked again because the activity may close while the upload is in progress.
                if (CommonUtils2.isLivenessActivityDestroyed()) {
                    return;
                }
                // Uses the map key "imageBest" from the upload result.
                owner.livenessVerifier.submitBestFace(response.get("imageBest"), VerifyParams.getVerifyParams(), "fviss/faceVerifyRecordWithToken");
            }
        });
    }
}
