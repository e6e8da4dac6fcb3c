/*
 * Android Handler that forwards each message to a listener held through a weak reference, so
 * queued messages do not keep the listener alive, and once it is collected, messages are dropped
 * silently.
 */
package com.mivaro.mobile.mpaas.safekeyboard.handler;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 弱引用MessageHandler
 * 避免内存泄露
 */

public class WeakMessageHandler<T extends WeakMessageHandler.MessageListener> extends Handler {
    /* 弱引用 */
    private WeakReference<T> listenerRef;

    /**
     * @param listener 对象实例（弱引用）
     */
    public WeakMessageHandler(T listener) {
        this.listenerRef = new WeakReference<>(listener);
    }

    public interface MessageListener {
        void handleMessage(Message msg);
    }

    @Override
    public void handleMessage(Message msg) {
        MessageListener listener = listenerRef.get();
        if (listener != null) {
            listener.handleMessage(msg);
        }
    }
}
