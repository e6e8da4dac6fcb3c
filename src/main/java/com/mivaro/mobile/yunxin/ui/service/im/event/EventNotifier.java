package com.mivaro.mobile.yunxin.ui.service.im.event;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.service.im.listener.ConnectEventListener;
import com.mivaro.mobile.yunxin.ui.service.im.listener.MessageEventListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 消息与连接事件分发器(单例). Message listeners register for the actions they want; connection
 * listeners hear every connection action. Listeners run on the notifying thread, in the order
 * they registered.
 */
public class EventNotifier {

    private static final String TAG = "EventNotifier";

    private static final EventNotifier INSTANCE = new EventNotifier();

    private final Map<MsgAction, List<MessageEventListener>> messageListeners = new ConcurrentHashMap<>();

    private final List<ConnectEventListener> connectListeners = new CopyOnWriteArrayList<>();

    private EventNotifier() {
    }

    public static synchronized EventNotifier getInstance() {
        return INSTANCE;
    }

    public void registerMessageEventListener(MsgAction[] actions, MessageEventListener listener) {
        if (actions == null || actions.length == 0 || listener == null) {
            SuningLog.w(TAG, "_fun#registerMessageEventListener:register invalid");
            return;
        }
        for (MsgAction action : actions) {
            registerMessageEventListener(action, listener);
        }
    }

    public synchronized void registerMessageEventListener(MsgAction action, MessageEventListener listener) {
        if (action == null || listener == null) {
            SuningLog.w(TAG, "_fun#registerMessageEventListener:register invalid");
            return;
        }
        List<MessageEventListener> listeners = messageListeners.get(action);
        if (listeners == null) {
            listeners = new CopyOnWriteArrayList<>();
            messageListeners.put(action, listeners);
        }
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Removes the listener from every action it was registered for.
     */
    public synchronized void unregisterMessageEventListener(MessageEventListener listener) {
        if (listener == null) {
            SuningLog.w(TAG, "_fun#unregisterMessageEventListener:unregister invalid listener");
            return;
        }
        for (List<MessageEventListener> listeners : messageListeners.values()) {
            listeners.remove(listener);
        }
    }

    public boolean checkMessageEventListenerExist(MessageEventListener listener) {
        if (listener == null) {
            return false;
        }
        Collection<List<MessageEventListener>> collection = messageListeners.values();
        for (Iterator<List<MessageEventListener>> it = collection.iterator(); it.hasNext(); ) {
            if (it.next().contains(listener)) {
                return true;
            }
        }
        return false;
    }

    public void notifyEvent(MessageEvent event) {
        if (event == null || event.getAction() == null) {
            SuningLog.w(TAG, "_fun#notifyEvent:invalid event");
            return;
        }
        List<MessageEventListener> listeners = messageListeners.get(event.getAction());
        if (listeners != null) {
            for (MessageEventListener listener : new ArrayList<>(listeners)) {
                listener.onEvent(event);
            }
        }
    }

    public void registerConnectEventListener(ConnectEventListener listener) {
        if (listener != null && !connectListeners.contains(listener)) {
            connectListeners.add(listener);
        }
    }

    public void unregisterConnectEventListener(ConnectEventListener listener) {
        connectListeners.remove(listener);
    }

    /**
     * @param message what went with the action (an error text, or "")
     */
    public void notifyEvent(ConnectAction action, String message) {
        if (action == null) {
            SuningLog.w(TAG, "_fun#notifyEvent:invalid connect action");
            return;
        }
        SuningLog.i(TAG, "_fun#notifyEvent:connect action = " + action + ",message = " + message);
        for (ConnectEventListener listener : connectListeners) {
            listener.onEvent(action, message);
        }
    }
}
