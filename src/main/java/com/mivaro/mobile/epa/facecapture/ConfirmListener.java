package com.mivaro.mobile.epa.facecapture;

import android.widget.Toast;

import com.sensetime.liveness.silent.session.c_2;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import text.CommonUtils2;

/**
 * Runs after capture. It does nothing once isLivenessActivityDestroyed() is true.
 */
class ConfirmListener implements com.sensetime.liveness.silent.c.a_2 {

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
        byte[] imageBestBytes = c_2.e().b();
        // With no bytes, nothing is uploaded and the callback is not invoked. c_2.e().d() is
        // called instead.
        if (null == imageBestBytes) {
            Toast.makeText(verifier.context, "拍摄数据为空，请重试。", Toast.LENGTH_SHORT).show();
            c_2.e().d();
            return;
        }
        // This dialog is dismissed by the faceIdentity response handler or by
        // RequestErrorListener.
        ProgressViewDialog.getInstance().showProgressDialog(c_2.e().c());
        verifier.uploadImage(channelCode);
    }

}
