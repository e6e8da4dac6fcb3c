package com.mivaro.mobile.epa.paypwdmanager.activity;

import android.view.View;

import com.mivaro.mobile.epa.paypwdmanager.R;

class PayPwdSetNewVisibilityToggleListener implements View.OnClickListener {

    final PayPwdSetNewActivity activity;

    PayPwdSetNewVisibilityToggleListener(PayPwdSetNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Each click flips the flag. jotState mirrors it as "1" or "0", and the icon switches to
        // the matching checked or unchecked drawable.
        activity.inputEnabled = !activity.inputEnabled;

        int imgResId;

        if (activity.inputEnabled) {
            imgResId = R.drawable.ppm_sdk_active_jot_checked;
            activity.jotState = "1";
        } else {
            imgResId = R.drawable.ppm_sdk_active_jot_unchecked;
            activity.jotState = "0";
        }
        activity.checkedJot.setImageResource(imgResId);
    }
}
