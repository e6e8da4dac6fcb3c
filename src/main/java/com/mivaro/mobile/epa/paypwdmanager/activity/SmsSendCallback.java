package com.mivaro.mobile.epa.paypwdmanager.activity;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.paypwdmanager.model.MobileNoResponse;
import com.mivaro.mobile.epa.paypwdmanager.request.BindMobileSmsRequester;
import text.CommonUtils2;

/**
 * Receives the result of sending the SMS code.
 */
class SmsSendCallback implements BindMobileSmsRequester.BindMobileCallback {
    final PayPwdSmsVerifyActivity activity;

    SmsSendCallback(PayPwdSmsVerifyActivity payPwdSmsVerifyActivity) {
        this.activity = payPwdSmsVerifyActivity;
    }

    @Override
    public void onError(String str, String responseMsg) {
        CommonUtils2.showToastDismiss(responseMsg);
    }

    @Override
    public void onSuccess(MobileNoResponse mobileNoResponse) {
        // The progress dialog is dismissed before the checks, so it closes even when the result is
        // ignored.
        ProgressViewDialog.getInstance().dismissProgressDialog();
        if (!com.mivaro.mobile.epa.common.helper.CommonUtils2.isActivityDestroyed(this.activity) && mobileNoResponse != null) {
            if ("0000".equals(mobileNoResponse.responseCode)) {
                // The countdown starts only on "0000". post runs it right away, so 59 is shown at
                // once.
                this.activity.handler.post(this.activity.countdownTask);
            } else {
                ToastUtil.showMessage(mobileNoResponse.responseMsg);
            }
        }
    }
}
