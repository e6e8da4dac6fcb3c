package com.mivaro.mobile.epa.paypwdmanager.activity;

import com.mivaro.mobile.epa.paypwdmanager.request.PayPwdApi;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.paypwdmanager.c.ToastHelper;

/**
 * 设置支付密码Activity的规则校验回调
 */
class PayPwdSetCallback implements PayPwdApi.PayPwdVerifyRuleCallback {

    final PayPwdSetActivity activity;

    PayPwdSetCallback(PayPwdSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String code) {
        // The response can arrive after the activity is gone, so return before touching its dialog
        // or fields.
        if (CommonUtils2.isActivityInvalid(activity)) return;
        com.mivaro.bankcardocr.ui.view.LoadingDialogHelper.getInstance().dismiss();
        // The rules run in order: ID card, bound phone, then repeated or sequential digits. Only
        // the first failing rule's message is shown, and the password is submitted only when all
        // three pass.
        if (PayPwdSetActivity.isIdCardSequence(activity.currentPassword)) {
            activity.showErrorMessage("密码不能为身份证号连续六位");
        } else if (PayPwdSetActivity.isPhoneSequence(activity.currentPassword)) {
            activity.showErrorMessage("密码不能为绑定手机号连续六位数");
        } else if (PayPwdSetActivity.isRepeatedOrSequential(code, activity.currentPassword)) {
            activity.showErrorMessage("密码不能为连续、重复数字");
        } else {
            activity.submitPassword(activity.currentPassword);
        }
    }

    @Override
    public void onFailure(String errorCode, String errorMsg) {
        if (CommonUtils2.isActivityInvalid(activity)) return;
        com.mivaro.bankcardocr.ui.view.LoadingDialogHelper.getInstance().dismiss();
        // Error code 5015 closes the screen with result 1024 instead of showing a toast. Any other
        // failure only shows the server message.
        if("5015".equals(errorCode)) {
            activity.setResult(1024);
            activity.finish();
            return ;
        }
        ToastHelper.showToast(errorMsg);
    }
}
