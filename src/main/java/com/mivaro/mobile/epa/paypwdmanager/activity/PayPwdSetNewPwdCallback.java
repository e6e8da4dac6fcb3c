package com.mivaro.mobile.epa.paypwdmanager.activity;

import com.mivaro.mobile.epa.paypwdmanager.request.PayPwdApi;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.paypwdmanager.c.ToastHelper;

class PayPwdSetNewPwdCallback implements PayPwdApi.PayPwdVerifyRuleCallback {

    final PayPwdSetNewActivity activity;

    PayPwdSetNewPwdCallback(PayPwdSetNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String code) {
        if (CommonUtils2.isActivityInvalid(activity)) return;
        com.mivaro.bankcardocr.ui.view.LoadingDialogHelper.getInstance().dismiss();

        // The rules run in order: ID card, bound phone, then repeated or sequential digits. The
        // first match shows its message and resets the editor at secondEditorIndex. Only when none
        // match is the encrypted confirm entry set as the password.
        if (activity.isSecondPwdValid(activity.secondEditorIndex)) {
            activity.showErrorAndReset("密码不能为身份证号连续六位", activity.secondEditorIndex);
        } else if (activity.isFirstPwdValid(activity.secondEditorIndex)) {
            activity.showErrorAndReset("密码不能为绑定手机号连续六位数", activity.secondEditorIndex);
        } else if (activity.matchesPattern(code, activity.secondEditorIndex)) {
            activity.showErrorAndReset("密码不能为连续、重复数字", activity.secondEditorIndex);
        } else {
            activity.setPayPwd(activity.confirmPwdEdit.buildEncryptedPayload());
        }
    }

    @Override
    public void onFailure(String errorCode, String errorMsg) {
        if (CommonUtils2.isActivityInvalid(activity)) return;
        com.mivaro.bankcardocr.ui.view.LoadingDialogHelper.getInstance().dismiss();
        // Error code 5015 finishes with result 1024, and other errors only show a toast.
        if("5015".equals(errorCode)) {
            activity.setResult(1024);
            activity.finish();
            return ;
        }
        ToastHelper.showToast(errorMsg);
    }
}
