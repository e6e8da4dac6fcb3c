package com.mivaro.mobile.epa.paypwdmanager.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Built with the no-argument Handler constructor, so it runs on the Looper of the thread that
 * creates it.
 */
class ManagerMessageHandler extends Handler {
    final PayPwdManagerActivity activity;

    ManagerMessageHandler(PayPwdManagerActivity payPwdManagerActivity) {
        this.activity = payPwdManagerActivity;
    }

    @Override
    public void handleMessage(Message message) {
        // Only message 1000 is handled. Every other message is ignored.
        if (message.what == 1000) {
            this.activity.updateLoadingDots();
        }
    }
}
