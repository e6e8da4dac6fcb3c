package com.mivaro.mobile.epa.paypwdmanager.activity;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.paypwdmanager.model.CardValidateIdResponse;
import com.mivaro.mobile.epa.paypwdmanager.request.SmsCodeVerifier;
import text.CommonUtils2;

/**
 * Receives the result of checking the SMS code.
 */
class SmsVerifyCallback implements SmsCodeVerifier.SmsVerifyCallback {
    final PayPwdSmsVerifyActivity activity;

    SmsVerifyCallback(PayPwdSmsVerifyActivity payPwdSmsVerifyActivity) {
        this.activity = payPwdSmsVerifyActivity;
    }

    @Override
    public void onError(String str, String responseMsg) {
        CommonUtils2.showToastDismiss(responseMsg);
    }

    @Override
    public void onSuccess(CardValidateIdResponse cardValidateIdResponse) {
        // A destroyed activity or a null response only dismisses the progress dialog.
        if (com.mivaro.mobile.epa.common.helper.CommonUtils2.isActivityDestroyed(this.activity) || cardValidateIdResponse == null) {
            ProgressViewDialog.getInstance().dismissProgressDialog();
        } else if ("0000".equals(cardValidateIdResponse.responseCode)) {
            String str = cardValidateIdResponse.validateId;
            // smsValidateId and contactPhone must be in argsBundle before onSmsVerified, which
            // continues with that bundle.
            this.activity.argsBundle.putString("smsValidateId", str);
            this.activity.argsBundle.putString("contactPhone", this.activity.mobileNo);
            this.activity.onSmsVerified();
        } else {
            ProgressViewDialog.getInstance().dismissProgressDialog();
            ToastUtil.showMessage(cardValidateIdResponse.responseMsg);
        }
    }
}
