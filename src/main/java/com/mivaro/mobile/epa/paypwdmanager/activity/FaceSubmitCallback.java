package com.mivaro.mobile.epa.paypwdmanager.activity;

import android.content.Intent;

import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.paypwdmanager.c.ToastHelper;
import com.mivaro.mobile.epa.paypwdmanager.model.SimpleResponse;
import com.mivaro.mobile.epa.paypwdmanager.request.PayPwdChangeRequester;

/**
 * Receives the result of submitting the face-verified password change.
 */
class FaceSubmitCallback implements PayPwdChangeRequester.ChangePwdCallback {
    final PayPwdFaceShootGuideActvity activity;

    FaceSubmitCallback(PayPwdFaceShootGuideActvity pwdFaceShootGuideActvity) {
        this.activity = pwdFaceShootGuideActvity;
    }

    @Override
    public void onError(String str, String responseMsg) {
        com.mivaro.bankcardocr.ui.view.LoadingDialogHelper.getInstance().dismiss();
        ToastHelper.showToast(responseMsg);
    }

    @Override
    public void onSuccess(SimpleResponse simpleResponse) {
        // The loading dialog is dismissed first, even if the activity is destroyed or the response
        // is null.
        com.mivaro.bankcardocr.ui.view.LoadingDialogHelper.getInstance().dismiss();
        // A null response, or a destroyed activity, ends here with no message shown.
        if (!CommonUtils2.isActivityDestroyed(this.activity) && simpleResponse != null) {
            if ("0000".equals(simpleResponse.responseCode)) {
                Intent intent = new Intent(this.activity, PayPwdSubmitSuccessActivity.class);
                // Only "0000" opens the success screen, under faceRequestCode. Other codes show
                // responseMsg.
                this.activity.startActivityForResult(intent, this.activity.faceRequestCode);
                return;
            }
            ToastHelper.showToast(simpleResponse.responseMsg);
        }
    }
}
