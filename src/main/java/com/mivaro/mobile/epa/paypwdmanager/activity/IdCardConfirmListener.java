package com.mivaro.mobile.epa.paypwdmanager.activity;

import text.CommonUtils2;

/**
 * Runs after the ID card images are confirmed.
 */
class IdCardConfirmListener implements com.sensetime.sample.common.idcard.precheck.ConfirmCallback {
    final PayPwdIdVerifyGuideActivity activity;

    IdCardConfirmListener(PayPwdIdVerifyGuideActivity payPwdIdVerifyGuideActivity) {
        this.activity = payPwdIdVerifyGuideActivity;
    }

    @Override
    public void confirm() {
        // Skips the upload when the ID card activity is already destroyed.
        if (!CommonUtils2.isIdCardActivityDestroyed()) {
            this.activity.uploadIdCardImages();
        }
    }
}
