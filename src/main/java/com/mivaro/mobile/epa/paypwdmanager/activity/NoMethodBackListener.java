package com.mivaro.mobile.epa.paypwdmanager.activity;

import android.view.View;

/**
 * Back button on PayPwdNoMethodActivity. It routes through onBackPressed so the screen's back
 * handling applies.
 */
class NoMethodBackListener implements View.OnClickListener {

    final PayPwdNoMethodActivity activity;

    NoMethodBackListener(PayPwdNoMethodActivity payPwdNoMethodActivity) {
        this.activity = payPwdNoMethodActivity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }

}
