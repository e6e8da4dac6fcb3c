package com.mivaro.mobile.epa.paypwdmanager.activity;

import android.view.View;

/**
 * Sends the click through onBackPressed so it is handled the same way as the system back action.
 */
class BackClickListener implements View.OnClickListener {
    final PayPwdManagerActivity activity;

    BackClickListener(PayPwdManagerActivity payPwdManagerActivity) {
        this.activity = payPwdManagerActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
