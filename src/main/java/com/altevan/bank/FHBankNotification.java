package com.altevan.bank;

import com.altevan.bank.impl.FHBankNotificationImpl;

/**
 * FHLiveActivity calls init with the session callback in initBank and cancel in onDestroy.
 */
public abstract class FHBankNotification {

    public static FHBankNotification getInstance() {
        return FHBankNotificationImpl.getInstance();
    }

    public abstract void init(FHBankCallBack fhBankCallBack);

    public abstract void setCallId(String callId);

    public abstract void cancel();
}
