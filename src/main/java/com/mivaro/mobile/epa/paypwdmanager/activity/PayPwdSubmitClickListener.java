package com.mivaro.mobile.epa.paypwdmanager.activity;

import android.view.View;


/**
 * "Try again" button of the face upload failure dialog.
 */
class PayPwdSubmitClickListener implements View.OnClickListener {
    final FaceValidateCallback parent;

    PayPwdSubmitClickListener(FaceValidateCallback faceValidateCallback) {
        this.parent = faceValidateCallback;
    }

    @Override
    public void onClick(View view) {
        com.mivaro.bankcardocr.ui.view.LoadingDialogHelper.getInstance().show(com.sensetime.liveness.silent.session.SessionManager.getInstance().getActivity());
        // Retries with the same session id, page value and result callback.
        this.parent.activity.faceHelper.uploadFacePic(this.parent.activity.sessionId, this.parent.activity.keyboardCallback, this.parent.activity.pageUom);
    }
}
