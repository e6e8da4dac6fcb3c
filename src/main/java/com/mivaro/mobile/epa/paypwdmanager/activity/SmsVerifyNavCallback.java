package com.mivaro.mobile.epa.paypwdmanager.activity;

import android.content.Intent;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.paypwdmanager.model.AuditStatusResponse;
import com.mivaro.mobile.epa.paypwdmanager.request.OcrIdCardApi;
import text.CommonUtils2;

/**
 * Picks the next verification screen from the audit status.
 */
class SmsVerifyNavCallback implements OcrIdCardApi.OcrIdCardCallback {
    final PayPwdSmsVerifyActivity activity;

    SmsVerifyNavCallback(PayPwdSmsVerifyActivity payPwdSmsVerifyActivity) {
        this.activity = payPwdSmsVerifyActivity;
    }

    @Override
    public void onFailure(String str, String errorMsg) {
        CommonUtils2.showToastDismiss(errorMsg);
    }

    @Override
    public void onSuccess(AuditStatusResponse auditStatusResponse) {
        // Dismissed before the checks, so it closes even when the result is ignored.
        ProgressViewDialog.getInstance().dismissProgressDialog();
        if (!com.mivaro.mobile.epa.common.helper.CommonUtils2.isActivityDestroyed(this.activity) && auditStatusResponse != null) {
            if ("0000".equals(auditStatusResponse.responseCode)) {
                Intent intent;
                // smsType must not be null. A null or different status takes the ID card path.
                if (this.activity.smsType.equals(auditStatusResponse.status)) {
                    // Both branches carry argsBundle forward and use the same requestCode.
                    intent = new Intent(this.activity, PayPwdFaceShootGuideActvity.class);
                    intent.putExtras(this.activity.argsBundle);
                    this.activity.startActivityForResult(intent, this.activity.requestCode);
                    return;
                }
                intent = new Intent(this.activity, PayPwdIdVerifyGuideActivity.class);
                intent.putExtras(this.activity.argsBundle);
                this.activity.startActivityForResult(intent, this.activity.requestCode);
            } else if ("A546".equals(auditStatusResponse.responseCode)) {
                Intent idVerifyGuideIntent = new Intent(this.activity, PayPwdIdVerifyGuideActivity.class);
                idVerifyGuideIntent.putExtras(this.activity.argsBundle);
                this.activity.startActivityForResult(idVerifyGuideIntent, this.activity.requestCode);
            } else {
                ToastUtil.showMessage(auditStatusResponse.responseMsg);
            }
        }
    }
}
