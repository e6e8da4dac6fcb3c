package com.mivaro.mobile.epa.paypwdmanager.activity;

import android.view.View;

/**
 * Back button on PayPwdSetActivity. It uses onBackPressed so the screen's back handling runs.
 */
class SetBackListener implements View.OnClickListener {

    final PayPwdSetActivity activity;

    SetBackListener(PayPwdSetActivity payPwdSetActivity) {
        this.activity = payPwdSetActivity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }

}
