package com.mivaro.mobile.epa.epascan.handler;

import android.os.Message;

import java.util.ArrayList;

public class MessageDispatcher {
    
    /**
     * volatile so the double-checked lock in getInstance never hands out a half-built instance to
     * another thread.
     */
    private static volatile MessageDispatcher instance;
    private ArrayList<ScanStateListener> listeners;
    private Message message;

    private MessageDispatcher() {
    }

    public static MessageDispatcher getInstance() {
        if (instance == null) {
            synchronized (MessageDispatcher.class) {
                if (instance == null) {
                    instance = new MessageDispatcher();
                }
            }
        }
        return instance;
    }


    public void addListener(ScanStateListener listener) {

        if (listeners == null) {
            listeners = new ArrayList<>();
        }

        synchronized (this) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }

    }

    /**
     * Every registered listener must be a ScanCodeHandler, or the cast throws. Each one receives
     * the message last passed to setMessage, which is null if none was set.
     */
    public void notifyListeners() {

        if (listeners == null) {
            return;
        }

        for (int i = 0; i < listeners.size(); i++) {
            ((ScanCodeHandler) listeners.get(i)).onMessage(message);
        }
    }

    public void removeListener(ScanStateListener listener) {
        if (listeners == null) {
            return;
        }

        int index = listeners.indexOf(listener);
        if (index >= 0) {
            listeners.remove(index);
        }
    }

    public void setMessage(Message message) {
        {
            this.message = message;
        }
    }
}
