package com.mivaro.mobile.yunxin.groupchat.event;

import com.mivaro.mobile.yunxin.ui.service.im.listener.MessageEventListener;

/**
 * Registers, removes and notifies listeners keyed by GroupMsgAction.
 */
public interface IGroupEventNotifier {
    /**
     * 注册相应消息
     * @param actions
     * @param listener
     */
    void registerMessageEventListener(GroupMsgAction[] actions, MessageEventListener listener);

    /**
     * Registers the listener for a single action.
     */
    void registerMessageEventListener(GroupMsgAction action, MessageEventListener listener);

    /**
     * 取消注册
     * @param listener
     */
    void unregisterMessageEventListener(MessageEventListener listener);

    /**
     * 检测当前的监听是否已经存在
     * @param listener
     * @return
     */
    boolean checkMessageEventListenerExist(MessageEventListener listener);

    /**
     * 消息通知
     * @param event
     */
    void notifyEvent(YXGroupMessageEvent event);
}
