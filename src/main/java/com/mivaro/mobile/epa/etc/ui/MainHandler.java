package com.mivaro.mobile.epa.etc.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Runs on the main looper and drops messages once owner has been collected. callback is held
 * strongly, so a callback that captures owner keeps it alive.
 */
public class MainHandler extends Handler {
    private MessageCallback callback;
    private final WeakReference ownerRef;

    public <T> MainHandler(T owner, MessageCallback callback) {
        super(Looper.getMainLooper());
        this.ownerRef = new WeakReference(owner);
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        if (ownerRef != null && ownerRef.get() != null) {
            this.callback.handleMessage(msg);
        }
    }

    public interface MessageCallback {
        void handleMessage(Message msg);
    }
}
