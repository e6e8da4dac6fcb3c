package com.mivaro.mobile.paysdk.pay.qpayfirst;

import com.mivaro.mobile.paysdk.pay.common.result.SmsCountDownTimer;

/**
 * Takes the fragment but keeps no reference to it; the end of the countdown runs no action here.
 */
class CountDownFinishListener implements SmsCountDownTimer.CountdownListener {

    CountDownFinishListener(SmsCheckFragment fragment) {
    }

    @Override
    public void onFinished() {
    }
}
