package com.mivaro.mobile.epa.redpacketenvelope.view;

import android.view.View;

class SmsSendClickListener implements View.OnClickListener {

    final RedEnvelopeSmsActivity activity;

    SmsSendClickListener(RedEnvelopeSmsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // mobileBizCode is read when clicked, so a value set later is still used.
        this.activity.sendSmsCode(this.activity.mobileBizCode);
    }
}
