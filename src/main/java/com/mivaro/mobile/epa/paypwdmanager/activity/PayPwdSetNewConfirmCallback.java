package com.mivaro.mobile.epa.paypwdmanager.activity;

import android.view.View;

import com.mivaro.mobile.epa.paypwdmanager.request.PayPwdApi;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.paypwdmanager.c.ToastHelper;

class PayPwdSetNewConfirmCallback implements PayPwdApi.PayPwdVerifyRuleCallback {

    final PayPwdSetNewActivity activity;

    PayPwdSetNewConfirmCallback(PayPwdSetNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String code) {
        if (CommonUtils2.isActivityInvalid(activity)) return;
        com.mivaro.bankcardocr.ui.view.LoadingDialogHelper.getInstance().dismiss();

        // Same rule order as for the confirm entry, but failures reset the editor at
        // firstEditorIndex.
        if (activity.isSecondPwdValid(activity.firstEditorIndex)) {
            activity.showErrorAndReset("密码不能为身份证号连续六位", activity.firstEditorIndex);
        } else if (activity.isFirstPwdValid(activity.firstEditorIndex)) {
            activity.showErrorAndReset("密码不能为绑定手机号连续六位数", activity.firstEditorIndex);
        }else if (activity.matchesPattern(code, activity.firstEditorIndex)) {
            activity.showErrorAndReset("密码不能为连续、重复数字", activity.firstEditorIndex);
        } else {
            // On a pass, the first field is hidden and cleared, focus moves to the confirm field,
            // and guidance step 1 is shown.
            activity.payPwdEdit.setVisibility(View.GONE);
            activity.confirmPwdEdit.setVisibility(View.VISIBLE);
            activity.payPwdEdit.clearInput();
            activity.confirmPwdEdit.requestFocus();
            activity.showSuggestStep(1);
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
