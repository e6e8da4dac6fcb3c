package com.mivaro.mobile.yunxin.ui.service.im.event;

/**
 * 消息已读事件
 */
public class ReadMsgEvent extends MessageEvent {

    private String chatId;
    private String from;
    private String fromAppCode;
    private String to;
    private String toAppCode;
    private String msgVersion;

    public ReadMsgEvent() {
    }

    public ReadMsgEvent(MsgAction action, String msgId) {
        super(action, msgId);
    }

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getFromAppCode() {
        return fromAppCode;
    }

    public void setFromAppCode(String fromAppCode) {
        this.fromAppCode = fromAppCode;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getToAppCode() {
        return toAppCode;
    }

    public void setToAppCode(String toAppCode) {
        this.toAppCode = toAppCode;
    }

    public String getMsgVersion() {
        return msgVersion;
    }

    public void setMsgVersion(String msgVersion) {
        this.msgVersion = msgVersion;
    }
}
