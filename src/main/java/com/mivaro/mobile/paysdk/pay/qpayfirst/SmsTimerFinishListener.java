package com.mivaro.mobile.paysdk.pay.qpayfirst;

import com.mivaro.mobile.paysdk.pay.common.result.SmsCountDownTimer;

/**
 * The SMS countdown of the quick-pay SMS page ends: the timer gives the send button back itself,
 * so nothing else is done.
 */
class SmsTimerFinishListener implements SmsCountDownTimer.CountdownListener {

    SmsTimerFinishListener(QuickPaySmsFragment fragment) {
    }

    @Override
    public void onFinished() {
    }
}
