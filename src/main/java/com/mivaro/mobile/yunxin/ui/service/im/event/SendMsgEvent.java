package com.mivaro.mobile.yunxin.ui.service.im.event;

/**
 * 发送消息事件: the sent message's status and entity.
 */
public class SendMsgEvent extends MessageEvent {

    private long msgTime;

    public SendMsgEvent() {
    }

    public SendMsgEvent(MsgAction action, String msgId) {
        super(action, msgId);
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }
}
