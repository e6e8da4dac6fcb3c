package com.mivaro.mobile.yunxin.ui.service.im.body;

import com.google.gson.annotations.Expose;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class members.
 * Adding or removing a member changes it.
 */
public class ReadedMsgVersionBody implements Serializable {
    /**
     * Only toAppCode and deviceType get values at construction. The rest stay null, and Gson
     * leaves them out by default.
     */
    @Expose private String msgId;
    @Expose private String chatId;
    @Expose private String chatType;
    @Expose private String channelId;
    @Expose private String msgVersion;
    @Expose private String from;
    @Expose private String fromAppCode;
    @Expose private String to;
    /**
     * This is read from YunXinConfig when the object is constructed. A later change to the app
     * code does not reach instances that already exist, though a Gson key of the same name
     * overwrites it.
     */
    @Expose private String toAppCode = YunXinConfig.getInstance().getAppCode();
    @Expose private String deviceType = "3";

    public String getChannelId() {
        return channelId;
    }

    public String getChatId() {
        return chatId;
    }

    public String getChatType() {
        return chatType;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getFrom() {
        return from;
    }

    public String getFromAppCode() {
        return fromAppCode;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getMsgVersion() {
        return msgVersion;
    }

    public String getTo() {
        return to;
    }

    public String getToAppCode() {
        return toAppCode;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public void setChatType(String chatType) {
        this.chatType = chatType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setFromAppCode(String fromAppCode) {
        this.fromAppCode = fromAppCode;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setMsgVersion(String msgVersion) {
        this.msgVersion = msgVersion;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public void setToAppCode(String toAppCode) {
        this.toAppCode = toAppCode;
    }

    @Override
    public String toString() {
        return "ReadedMsgVersionBody{" +
                "msgId='" + msgId + '\'' +
                ", chatId='" + chatId + '\'' +
                ", chatType='" + chatType + '\'' +
                ", channelId='" + channelId + '\'' +
                ", msgVersion='" + msgVersion + '\'' +
                ", from='" + from + '\'' +
                ", fromAppCode='" + fromAppCode + '\'' +
                ", to='" + to + '\'' +
                ", toAppCode='" + toAppCode + '\'' +
                ", deviceType='" + deviceType + '\'' +
                '}';
    }
}
