package com.mivaro.mobile.epa.paypwdmanager.activity;

import android.view.View;

class PayPwdFPOpenRetryListener implements View.OnClickListener {

    final PayPwdFPOpenActivity activity;

    PayPwdFPOpenRetryListener(PayPwdFPOpenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Each tap runs openFingerprintPay on the activity again.
        activity.openFingerprintPay();
    }
}
