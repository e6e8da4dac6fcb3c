package com.altevan.bank.impl;

import com.altevan.FHNotification;
import com.altevan.bank.FHBankCallBack;
import com.altevan.bank.FHBankNotification;

/**
 * Passes the bank calls on to FHNotification.
 */
public class FHBankNotificationImpl extends FHBankNotification {

    private static FHBankNotificationImpl instance;

    public static synchronized FHBankNotificationImpl getInstance() {
        if (instance == null) {
            instance = new FHBankNotificationImpl();
        }
        return instance;
    }

    @Override
    public void init(FHBankCallBack fhBankCallBack) {
        FHNotification.getInstance().init(fhBankCallBack);
    }

    @Override
    public void setCallId(String callId) {
        FHNotification.getInstance().setCallid(callId);
    }

    @Override
    public void cancel() {
        FHNotification.getInstance().cancel();
    }
}
