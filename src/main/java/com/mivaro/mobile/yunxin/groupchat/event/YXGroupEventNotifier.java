package com.mivaro.mobile.yunxin.groupchat.event;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.service.im.listener.MessageEventListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 群消息事件分发器(单例)
 */
public class YXGroupEventNotifier implements IGroupEventNotifier {
    /**
     * Singleton dispatcher. The listener map is built once and shared by every caller of
     * getInstance.
     */
    private static final String TAG = "YXGroupEventNotifier";

    /**
     * The map is concurrent, but each per-action list is a plain ArrayList. notifyEvent,
     * registration and unregistration hold this object's lock.
     */
    private Map<GroupMsgAction, List<MessageEventListener>> messageListeners = new ConcurrentHashMap<>();
    /**
     * Created eagerly when the class loads; the private constructor prevents other instances.
     */
    private static final YXGroupEventNotifier INSTANCE = new YXGroupEventNotifier();

    private YXGroupEventNotifier() {
    }

    public synchronized static YXGroupEventNotifier getInstance() {
        return INSTANCE;
    }

    /**
     * Removes every entry that is the same object as delListener. Matching is by identity, so an
     * equal but distinct listener stays registered.
     */
    private void removeMessageEventListener(List<MessageEventListener> listeners, MessageEventListener delListener) {
        if (null == listeners || null == delListener) {
            SuningLog.w(TAG, "_fun#removeMessageEventListener:remove invalid");
        }
        for (Iterator<MessageEventListener> iterator = listeners.iterator(); iterator.hasNext(); ) {
            MessageEventListener listener = iterator.next();
            if (delListener == listener) {
                // Iterator.remove is used so the list can shrink during the loop without a
                // ConcurrentModificationException.
                iterator.remove();
            }
        }
    }
    /**
     * Returns true if the listener is registered for any action. Uses contains, so matching is by
     * equals.
     */
    @Override
    public boolean checkMessageEventListenerExist(MessageEventListener listener) {
        if (null == listener) {
            SuningLog.w(TAG, "_fun#checkMessageEventListenerExist:check invalid listener");
            return false;
        }
        Collection<List<MessageEventListener>> collection = messageListeners.values();
        if (null != collection) {
            Iterator<List<MessageEventListener>> iterator = collection.iterator();
            while (iterator.hasNext()) {
                List<MessageEventListener> listeners = iterator.next();
                if (null != listeners && listeners.contains(listener)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Listeners run synchronously on the calling thread, in registration order. Dispatch uses
     * getGroupMsgAction only, not the base MsgAction.
     */
    @Override
    public synchronized void notifyEvent(YXGroupMessageEvent event) {
        if (null == event) {
            SuningLog.w(TAG, "_fun#notifyEvent:invalid event");
            return;
        }
        GroupMsgAction action = event.getGroupMsgAction();
        if (null != messageListeners && messageListeners.containsKey(action)) {
            List<MessageEventListener> listeners = messageListeners.get(action);
            if (null != listeners) {
                // A listener must not register or unregister for the same action from inside
                // onEvent. The for-each over an ArrayList would then throw
                // ConcurrentModificationException.
                for (MessageEventListener listener : listeners) {
                    listener.onEvent(event);
                }
            }
        }
    }

    /**
     * Registers each action separately. An invalid argument logs a warning and registers nothing.
     */
    @Override
    public void registerMessageEventListener(GroupMsgAction[] actions, MessageEventListener listener) {
        if (null == actions || actions.length == 0 || null == listener) {
            SuningLog.w(TAG, "_fun#registerMessageEventListener:register invalid");
            return;
        }
        for (GroupMsgAction action : actions) {
            registerMessageEventListener(action, listener);

        }
    }

    /**
     * Removes the listener from every action's list. Lists left empty stay in the map.
     */
    @Override
    public synchronized void unregisterMessageEventListener(MessageEventListener listener) {
        if (null == listener) {
            SuningLog.w(TAG, "_fun#unregisterMessageEventListener:unregister invalid listener");
            return;
        }
        Collection<List<MessageEventListener>> collection = messageListeners.values();
        if (null != collection) {
            Iterator<List<MessageEventListener>> iterator = collection.iterator();
            while (iterator.hasNext()) {
                List<MessageEventListener> listeners = iterator.next();
                removeMessageEventListener(listeners, listener);
            }
        }
    }


    /**
     * The first registration for an action creates its list.
     */
    @Override
    public synchronized void registerMessageEventListener(GroupMsgAction action, MessageEventListener listener) {
        if (null == action || null == listener) {
            SuningLog.w(TAG, "_fun#registerMessageEventListener:register invalid");
            return;
        }
        List<MessageEventListener> listeners = null;
        if (messageListeners.containsKey(action)) {
            listeners = messageListeners.get(action);
            // Duplicates are skipped, so registering the same listener twice for one action still
            // delivers each event once.
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        } else {
            listeners = new ArrayList<>();
            listeners.add(listener);
            messageListeners.put(action, listeners);
        }

    }
}
