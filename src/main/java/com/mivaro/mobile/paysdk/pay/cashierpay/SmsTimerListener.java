package com.mivaro.mobile.paysdk.pay.cashierpay;

import com.mivaro.mobile.paysdk.pay.common.result.SmsCountDownTimer;

class SmsTimerListener implements SmsCountDownTimer.CountdownListener {
    final SmsCheckFragment fragment;


    SmsTimerListener(SmsCheckFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onFinished() {
        // Set before the callback, so onSmsTimeUp already sees timeUp as true.
        fragment.timeUp = true;
        fragment.onSmsTimeUp();
    }
}
