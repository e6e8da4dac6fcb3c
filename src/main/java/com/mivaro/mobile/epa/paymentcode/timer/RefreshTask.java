package com.mivaro.mobile.epa.paymentcode.timer;

import com.mivaro.mobile.epa.paymentcode.main.PaymentEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.TimerTask;

/**
 * The payment code service's minute task: tells the payment code screen to refresh its code.
 */
class RefreshTask extends TimerTask {

    final PaymentCodeService service;

    RefreshTask(PaymentCodeService service) {
        this.service = service;
    }

    @Override
    public void run() {
        EventBus.getDefault().post(new PaymentEvent("03", ""));
    }
}
