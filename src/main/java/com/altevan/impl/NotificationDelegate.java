package com.altevan.impl;

import com.altevan.FHCallBack;
import com.altevan.FHNotification;

/**
 * Registers the callback with MessageDispatcher for custom notifications and messages.
 */
public class NotificationDelegate extends FHNotification {

    private static NotificationDelegate instance;

    private String callid = "";

    public static synchronized NotificationDelegate getInstance() {
        if (instance == null) {
            instance = new NotificationDelegate();
        }
        return instance;
    }

    @Override
    public void init(FHCallBack callBack) {
        MessageDispatcher.register(callBack);
    }

    @Override
    public void setCallid(String callid) {
        this.callid = callid;
    }


    @Override
    public void cancel() {
        callid = "";
        MessageDispatcher.unregister();
    }
}
