package com.mivaro.mobile.epa.paypwdmanager.activity;

import com.mivaro.mobile.epa.kits.view.CustomAlertDialog;
import com.mivaro.mobile.epa.oss.OssManager;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;

/**
 * Shown when the image upload fails. The fixed text "image upload failed" is displayed, not the
 * failure message passed in.
 */
class FaceImageUploadCallback implements OssManager.FailCallback {
    final PayPwdFaceShootGuideActvity activity;

    FaceImageUploadCallback(PayPwdFaceShootGuideActvity pwdFaceShootGuideActvity) {
        this.activity = pwdFaceShootGuideActvity;
    }

    @Override
    public void fail(String str) {
        // Does nothing once the activity is destroyed, so the loading dialog is left alone in that
        // case.
        if (!CommonUtils2.isActivityDestroyed(this.activity)) {
            com.mivaro.bankcardocr.ui.view.LoadingDialogHelper.getInstance().dismiss();
            // "Give up" runs PayPwdLivenessStartListener. "Try again" runs
            // PayPwdFaceGuideNextListener.
            CustomAlertDialog.showNoTitleTwoBtn(com.sensetime.liveness.silent.session.SessionManager.getInstance().getActivity().getFragmentManager(), "图片上传失败", "放弃", new PayPwdLivenessStartListener(this), "再试一次", new PayPwdFaceGuideNextListener(this), false);
        }
    }
}
