package com.mivaro.mobile.epa.sncard.barcode;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakHandler extends Handler {
    private final WeakReference ownerRef;
    private MessageCallback callback;

    public interface MessageCallback {
        void handleMessage(Message msg);
    }

    public <T> WeakHandler(T t, MessageCallback callback) {
        super(Looper.getMainLooper());
        this.ownerRef = new WeakReference(t);
        this.callback = callback;
    }

    // Messages are only delivered while the owner is still alive.
    @Override
    public void handleMessage(Message msg) {
        if(ownerRef != null && ownerRef.get() != null) {
            callback.handleMessage(msg);
        }
    }
}
