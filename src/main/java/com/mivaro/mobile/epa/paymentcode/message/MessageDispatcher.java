package com.mivaro.mobile.epa.paymentcode.message;

import android.os.Message;

import java.util.ArrayList;

/**
 * 消息的分发，所有消息处理的对象都要向这个对象注册，并在自身的handler中处理消息
 *
 *
 */
public class MessageDispatcher {
    /**
     * Created on the first addListener. null means no handler has been registered.
     */
    private ArrayList<MessageHandler> listeners;
    private static volatile MessageDispatcher instance = null;

    /**
     * Only one message is held. setMessage overwrites it, so it must be called right before
     * notifyListeners.
     */
    private Message pendingMessage;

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

    /**
     * 添加消息接受者
     *
     * @param handler 消息接受者，已添加过的不重复添加
     */
    public void addListener(MessageHandler handler) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        synchronized (this) {
            // Compared with equals, so the same handler is held only once.
            if (listeners.contains(handler) == false) {
                listeners.add(handler);
            }
        }
    }

    /**
     * 通知消息被接受者
     */
    public void notifyListeners() {
        if (listeners == null) {
            return;
        }
        // Every handler gets the same Message object, in registration order. It is null if
        // setMessage was never called.
        for (int i = 0; i < listeners.size(); i++) {
            MessageHandler handler = listeners.get(i);
            handler.handle(pendingMessage);
        }
    }

    /**
     * 撤销消息接受者
     *
     * @param handler 要撤销的消息接受者
     */
    public void removeListener(MessageHandler handler) {
        if (listeners == null) {
            return;
        }
        // Removes the first equal handler. An unknown handler is a no-op.
        int pos = listeners.indexOf(handler);
        if (pos >= 0) {
            listeners.remove(pos);
        }
    }

    public void setMessage(Message message) {
        pendingMessage = message;
    }
}
