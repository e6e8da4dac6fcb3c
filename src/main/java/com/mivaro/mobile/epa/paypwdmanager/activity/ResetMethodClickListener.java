package com.mivaro.mobile.epa.paypwdmanager.activity;

import android.content.Intent;
import android.view.View;

import com.mivaro.mobile.epa.paypwdmanager.R;
import com.mivaro.mobile.epa.paypwdmanager.c.StatisticsHelper;

/**
 * Picks SMS verification as the reset method and records the click.
 */
class ResetMethodClickListener implements View.OnClickListener {

    final PayPwdResetRiskHomeActivity activity;

    ResetMethodClickListener(PayPwdResetRiskHomeActivity payPwdResetRiskHomeActivity) {
        this.activity = payPwdResetRiskHomeActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity,
                PayPwdSmsVerifyActivity.class);
        // The result comes back to PayPwdResetRiskHomeActivity.onActivityResult under
        // closeRequestCode.
        activity.startActivityForResult(intent, activity.closeRequestCode);
        // The three string resources are the page, module and element ids for this click.
        StatisticsHelper
                .trackClickEvent(
                        activity
                                .getString(R.string.ppm_statics_page_resetmethods_pageid),
                        activity
                                .getString(R.string.ppm_statics_page_resetmethods_modeid),
                        activity
                                .getString(R.string.ppm_statics_page_resetmethods_eleid6));
    }

}
