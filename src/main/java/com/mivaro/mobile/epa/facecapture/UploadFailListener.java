package com.mivaro.mobile.epa.facecapture;

import android.view.View;

import com.sensetime.liveness.silent.session.SessionManager;
import com.mivaro.mobile.epa.kits.view.CustomAlertDialog;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.oss.OssManager;
import text.CommonUtils2;

/**
 * Shows a give-up/retry dialog when the upload fails. Giving up makes the same SessionManager.notifyClosing(context)
 * call as the faceIdentity handler, and no result is reported.
 */
class UploadFailListener implements OssManager.FailCallback {

    final FaceVerifier verifier;
    final String channelCode;

    UploadFailListener(FaceVerifier verifier, String channelCode) {
        this.verifier = verifier;
        this.channelCode = channelCode;
    }

    @Override
    public void fail(String code) {
        if (CommonUtils2.isLivenessActivityDestroyed()) {
            return;
        }

        CustomAlertDialog.showNoTitleTwoBtn(SessionManager.getInstance().getActivity().getFragmentManager(),
                "上传失败",
                "放弃",
                new UploadFailListener.UploadCancelListener(this),
                "再试一次",
                new UploadFailListener.UploadRetryListener(this),
                false);
    }

    private static class UploadCancelListener implements View.OnClickListener {
        final UploadFailListener listener;

        UploadCancelListener(UploadFailListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            // Giving up is ignored once the liveness screen is destroyed.
            if (CommonUtils2.isLivenessActivityDestroyed()) {
                return;
            }
            SessionManager.getInstance().notifyClosing(listener.verifier.context);
        }
    }

    private static class UploadRetryListener implements View.OnClickListener {
        final UploadFailListener listener;

        UploadRetryListener(UploadFailListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            // Retry runs the whole upload again with the same channelCode, re-reading the image
            // bytes, before faceIdentity is requested.
            ProgressViewDialog.getInstance().showProgressDialog(SessionManager.getInstance().getActivity());
            listener.verifier.uploadImage(listener.channelCode);
        }
    }
}
