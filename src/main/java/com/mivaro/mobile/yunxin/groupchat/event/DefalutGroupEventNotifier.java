package com.mivaro.mobile.yunxin.groupchat.event;

import com.mivaro.mobile.yunxin.ui.service.im.listener.MessageEventListener;

/**
 * 默认事件通知处理类
 */
public class DefalutGroupEventNotifier implements IGroupEventNotifier {
    /**
     * Does nothing: nothing is ever registered, so no listener is found and no event is delivered.
     */
    @Override
    public boolean checkMessageEventListenerExist(MessageEventListener listener) {
        return false;
    }

    @Override
    public void notifyEvent(YXGroupMessageEvent event) {

    }

    @Override
    public void registerMessageEventListener(GroupMsgAction action, MessageEventListener listener) {

    }

    @Override
    public void registerMessageEventListener(GroupMsgAction[] actions, MessageEventListener listener) {

    }

    @Override
    public void unregisterMessageEventListener(MessageEventListener listener) {

    }
}
