package com.mivaro.mobile.yunxin.ui.service.im.event;

/**
 * 发送消息事件: the sent message's status and entity, and what the server answered about it: the
 * contact it went to, the version (sequence) it got, a tip and an inner code ("111": refused).
 */
public class SendMsgEvent extends MessageEvent {

    private long msgTime;
    private String contactId;
    private String msgVersion;
    private String tips;
    private String innerCode;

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

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public String getMsgVersion() {
        return msgVersion;
    }

    public void setMsgVersion(String msgVersion) {
        this.msgVersion = msgVersion;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getInnerCode() {
        return innerCode;
    }

    public void setInnerCode(String innerCode) {
        this.innerCode = innerCode;
    }
}
