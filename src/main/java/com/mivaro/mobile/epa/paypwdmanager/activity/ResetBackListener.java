package com.mivaro.mobile.epa.paypwdmanager.activity;

import android.view.View;

/**
 * Back button on PayPwdResetRiskHomeActivity. It routes through onBackPressed so the screen's back
 * handling applies.
 */
class ResetBackListener implements View.OnClickListener {

    final PayPwdResetRiskHomeActivity activity;

    ResetBackListener(PayPwdResetRiskHomeActivity payPwdResetRiskHomeActivity) {
        this.activity = payPwdResetRiskHomeActivity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }

}
