package com.mivaro.mobile.epa.facecapture;

import android.widget.Toast;

import com.sensetime.liveness.silent.session.SessionManager;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import text.CommonUtils2;

/**
 * Runs after capture. It does nothing once isLivenessActivityDestroyed() is true.
 */
class ConfirmListener implements com.sensetime.liveness.silent.session.ConfirmListener {

    final FaceVerifier verifier;
    final String channelCode;

    ConfirmListener(FaceVerifier verifier, String channelCode) {
        this.verifier = verifier;
        this.channelCode = channelCode;
    }

    @Override
    public void confirm() {
        if (CommonUtils2.isLivenessActivityDestroyed()) {
            return;
        }
        byte[] imageBestBytes = SessionManager.getInstance().getLicenseBytes();
        // With no bytes, nothing is uploaded and the callback is not invoked. SessionManager.stopLiveness() is
        // called instead.
        if (null == imageBestBytes) {
            Toast.makeText(verifier.context, "拍摄数据为空，请重试。", Toast.LENGTH_SHORT).show();
            SessionManager.getInstance().stopLiveness();
            return;
        }
        // This dialog is dismissed by the faceIdentity response handler or by
        // RequestErrorListener.
        ProgressViewDialog.getInstance().showProgressDialog(SessionManager.getInstance().getActivity());
        verifier.uploadImage(channelCode);
    }

}
