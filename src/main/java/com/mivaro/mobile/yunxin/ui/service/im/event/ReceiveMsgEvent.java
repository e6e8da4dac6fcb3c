package com.mivaro.mobile.yunxin.ui.service.im.event;

/**
 * 收到消息事件: the new message travels in msgEntity.
 */
public class ReceiveMsgEvent extends MessageEvent {


    public ReceiveMsgEvent() {
    }

    public ReceiveMsgEvent(MsgAction action, String msgId) {
        super(action, msgId);
    }
}
