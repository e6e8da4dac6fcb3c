package com.mivaro.mobile.epa.paypwdmanager.activity;

import android.view.View;

import com.mivaro.mobile.epa.paypwdmanager.R;

class JotToggleListener implements View.OnClickListener {

    final PayPwdSetActivity activity;

    JotToggleListener(PayPwdSetActivity payPwdSetActivity) {
        this.activity = payPwdSetActivity;
    }

    @Override
    public void onClick(View v) {
        int imgResId;
        // Flips inputEnabled and keeps resultCode in step: "1" when enabled, "0" when not. The
        // icon follows the new state.
        activity.inputEnabled = !activity.inputEnabled;
        if (activity.inputEnabled) {
            imgResId = R.drawable.ppm_sdk_active_jot_checked;
            activity.resultCode = "1";
        } else {
            imgResId = R.drawable.ppm_sdk_active_jot_unchecked;
            activity.resultCode = "0";
        }
        activity.backIcon.setImageResource(imgResId);
    }

}
