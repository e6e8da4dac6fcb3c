package com.mivaro.mobile.epa.paypwdmanager.activity;

import android.content.Intent;

import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.view.CustomAlertDialog;
import com.mivaro.mobile.epa.paypwdmanager.c.ToastHelper;
import com.mivaro.mobile.epa.paypwdmanager.model.ValidateIdResponse;
import com.mivaro.mobile.epa.paypwdmanager.request.FacePicUploader;
import text.CommonUtils2;

/**
 * Receives the result of uploading the face picture.
 */
class FaceValidateCallback implements FacePicUploader.FaceUploadCallback {
    final PayPwdFaceShootGuideActvity activity;

    FaceValidateCallback(PayPwdFaceShootGuideActvity pwdFaceShootGuideActvity) {
        this.activity = pwdFaceShootGuideActvity;
    }

    @Override
    public void onError(String str, String responseMsg) {
        com.mivaro.bankcardocr.ui.view.LoadingDialogHelper.getInstance().dismiss();
        // The loading dialog is dismissed, and the toast shown, even when SessionManager.getActivity() is already
        // destroyed.
        if (!ActivityLifeCycleUtil.isActivityDestory(com.sensetime.liveness.silent.session.SessionManager.getInstance().getActivity())) {
            com.sensetime.liveness.silent.session.SessionManager.getInstance().getActivity().finish();
        }
        ToastHelper.showToast(responseMsg);
    }

    @Override
    public void onFailure(String str, String responseMsg) {
        // A failure offers a retry. "Give up" goes to FaceShootRestartListener and "try again" to
        // PayPwdSubmitClickListener, which uploads again.
        if (!CommonUtils2.isLivenessActivityDestroyed()) {
            com.mivaro.bankcardocr.ui.view.LoadingDialogHelper.getInstance().dismiss();
            CustomAlertDialog.showNoTitleTwoBtn(com.sensetime.liveness.silent.session.SessionManager.getInstance().getActivity().getFragmentManager(), responseMsg, "放弃", new FaceShootRestartListener(this), "再试一次", new PayPwdSubmitClickListener(this), false);
        }
    }

    @Override
    public void onSuccess(ValidateIdResponse validateIdResponse) {
        if (!com.mivaro.mobile.epa.common.helper.CommonUtils2.isActivityDestroyed(this.activity)) {
            com.mivaro.bankcardocr.ui.view.LoadingDialogHelper.getInstance().dismiss();
            // Called before the response code is checked, so it runs for both success and error
            // codes.
            com.sensetime.liveness.silent.session.SessionManager.getInstance().notifyClosing(this.activity.getApplicationContext());
            // Only responseCode "0000" counts as success. Any other code only shows responseMsg.
            if ("0000".equals(validateIdResponse.responseCode)) {
                String str = validateIdResponse.validateId;
                // The set-password screen reads faceValidateId and isManual from the shared params
                // bundle, so both keys are added before the intent copies it.
                this.activity.params.putString("faceValidateId", str);
                this.activity.params.putBoolean("isManual", true);
                Intent intent = new Intent(this.activity, PayPwdSetActivity.class);
                intent.putExtras(this.activity.params);
                this.activity.startActivityForResult(intent, this.activity.verifyRequestCode);
            } else {
                ToastHelper.showToast(validateIdResponse.responseMsg);
            }
        }
    }
}
