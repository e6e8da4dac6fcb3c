package com.mivaro.mobile.epa.paypwdmanager.activity;

import android.view.View;

import com.mivaro.mobile.epa.kits.utils.ResUtil;
import com.mivaro.mobile.epa.paypwdmanager.R;

/**
 * One-second SMS resend countdown. The first run shows 59, the 60th run shows 0, and the 61st run,
 * about 60 s after the first, shows "resend" again.
 */
class SmsCountdownTask implements Runnable {
    final PayPwdSmsVerifyActivity activity;
    private int remainingSeconds;

    SmsCountdownTask(PayPwdSmsVerifyActivity payPwdSmsVerifyActivity) {
        this.activity = payPwdSmsVerifyActivity;
        this.remainingSeconds = 60;
    }

    @Override
    public void run() {
        // Resets to 60 so the next send starts a full countdown. Returning without reposting ends
        // the loop.
        if (this.remainingSeconds == 0) {
            this.remainingSeconds = 60;
            this.activity.countdownText.setVisibility(View.VISIBLE);
            this.activity.errorLayout.setVisibility(View.GONE);
            this.activity.countdownText.setEnabled(true);
            this.activity.countdownText.setText("重新发送");
            this.activity.countdownText.setTextColor(ResUtil.getColor(this.activity, R.color.ppm_sdk_title_blue));
            return;
        }
        this.remainingSeconds--;
        this.activity.countdownText.setVisibility(View.GONE);
        this.activity.errorLayout.setVisibility(View.VISIBLE);
        this.activity.errorText.setText(String.valueOf(this.remainingSeconds));
        // Reposts the activity's countdownTask field, so the loop continues only while that field
        // refers to this task.
        this.activity.handler.postDelayed(this.activity.countdownTask, 1000);
    }
}
