package com.mivaro.mobile.epa.paymentcode.timer;

import com.mivaro.mobile.epa.paymentcode.main.PaymentEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.TimerTask;

/**
 * The payment code service's short task: tells the payment code screen to ask whether the code
 * has been paid with.
 */
class PollTask extends TimerTask {

    final PaymentCodeService service;

    PollTask(PaymentCodeService service) {
        this.service = service;
    }

    @Override
    public void run() {
        EventBus.getDefault().post(new PaymentEvent("04", ""));
    }
}
