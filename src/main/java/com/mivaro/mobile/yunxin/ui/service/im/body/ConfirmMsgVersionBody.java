package com.mivaro.mobile.yunxin.ui.service.im.body;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * Gson body for confirming a message version. No serialVersionUID is declared, so Java
 * serialization derives one from the class members, and any added or removed member changes it.
 */
public class ConfirmMsgVersionBody implements Serializable {
    /**
     * Values for consumMsg. The setter accepts any string, so these two values are a convention
     * rather than a check.
     */
    public static final String KEY_UN_CONSUME_MSG = "1";
    public static final String KEY_CONSUME_MSG = "2";

    @Expose private String msgID;
    @Expose private String chatID;
    @Expose private String msgVersion;
    @Expose private String channelId;
    /**
     * Every new instance starts as unconsumed until setConsumMsg replaces the value.
     */
    @Expose private String consumMsg = KEY_UN_CONSUME_MSG;//1
    @Expose private String delHeadId;
    @Expose private String chatType = "1";
    @Expose private String deviceType = "3";
    /**
     * There is no accessor, so this stays "1" on every instance built in code. Only
     * deserialization can set another value.
     */
    @Expose private String isOldVer = "1";

    public String getChannelId() {
        return channelId;
    }

    public String getChatID() {
        return chatID;
    }

    public String getChatType() {
        return chatType;
    }

    public String getConsumMsg() {
        return consumMsg;
    }

    public String getDelHeadId() {
        return delHeadId;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getMsgID() {
        return msgID;
    }

    public String getMsgVersion() {
        return msgVersion;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChatID(String chatID) {
        this.chatID = chatID;
    }

    public void setChatType(String chatType) {
        this.chatType = chatType;
    }

    public void setConsumMsg(String consumMsg) {
        this.consumMsg = consumMsg;
    }

    public void setDelHeadId(String delHeadId) {
        this.delHeadId = delHeadId;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setMsgID(String msgID) {
        this.msgID = msgID;
    }

    public void setMsgVersion(String msgVersion) {
        this.msgVersion = msgVersion;
    }

    @Override
    public String toString() {
        return "ConfirmMsgVersionBody{" +
                "msgID='" + msgID + '\'' +
                ", chatID='" + chatID + '\'' +
                ", msgVersion='" + msgVersion + '\'' +
                ", channelId='" + channelId + '\'' +
                ", consumMsg='" + consumMsg + '\'' +
                ", delHeadId='" + delHeadId + '\'' +
                ", chatType='" + chatType + '\'' +
                ", deviceType='" + deviceType + '\'' +
                ", isOldVer='" + isOldVer + '\'' +
                '}';
    }
}
