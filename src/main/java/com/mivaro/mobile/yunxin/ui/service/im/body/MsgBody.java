package com.mivaro.mobile.yunxin.ui.service.im.body;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 发消息body
 */
public class MsgBody implements Serializable {

    private static final long serialVersionUID = 8408194388706822280L;

    /**
     * Field names double as JSON keys. With Gson's default settings, a null field is left out of
     * the output entirely.
     */
    @Expose private String clientMsgID;
    /**
     * This starts as "" rather than null, so with default Gson settings the msgID key is written
     * even when no ID was set. clientMsgID is omitted in that case.
     */
    @Expose private String msgID = "";
    @Expose private String chatID;
    @Expose private String chatType = "1";
    @Expose private String msgVersion;
    /**
     * The key is msgCentent as spelled here. Correcting the spelling changes the wire key.
     */
    @Expose private String msgCentent;
    @Expose private String msgType;
    @Expose private String deviceType = "3";
    /**
     * These defaults hold for every new instance until a setter overrides them. The setters do no
     * validation.
     */
    @Expose private String companyId = "-1";
    /**
     * The time value is kept as a String, and no format is enforced here.
     */
    @Expose private String time;
    @Expose private String channelId;
    @Expose private String newAChannelGroup;
    @Expose private String chatState;
    @Expose private String atUsers;
    @Expose private String groupId;
    @Expose private String userId;
    @Expose private String userAppCode;

    public String getChannelId() {
        return channelId;
    }

    public String getChatID() {
        return chatID;
    }

    public String getChatState() {
        return chatState;
    }

    public String getChatType() {
        return chatType;
    }

    public String getClientMsgID() {
        return clientMsgID;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getMsgCentent() {
        return msgCentent;
    }

    public String getMsgID() {
        return msgID;
    }

    public String getMsgType() {
        return msgType;
    }

    public String getMsgVersion() {
        return msgVersion;
    }

    public String getNewAChannelGroup() {
        return newAChannelGroup;
    }

    public String getTime() {
        return time;
    }

    public String getUserAppCode() {
        return userAppCode;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Gson reads fields directly, not accessors. The lower-case prefix in this name therefore has
     * no effect on the JSON key.
     */
    public String getatUsers() {
        return atUsers;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChatID(String chatID) {
        this.chatID = chatID;
    }

    public void setChatState(String chatState) {
        this.chatState = chatState;
    }

    public void setChatType(String chatType) {
        this.chatType = chatType;
    }

    public void setClientMsgID(String clientMsgID) {
        this.clientMsgID = clientMsgID;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setMsgCentent(String msgCentent) {
        this.msgCentent = msgCentent;
    }

    public void setMsgID(String msgID) {
        this.msgID = msgID;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setMsgVersion(String msgVersion) {
        this.msgVersion = msgVersion;
    }

    public void setNewAChannelGroup(String newAChannelGroup) {
        this.newAChannelGroup = newAChannelGroup;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUserAppCode(String userAppCode) {
        this.userAppCode = userAppCode;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setatUsers(String atUsers) {
        this.atUsers = atUsers;
    }

    @Override
    public String toString() {
        return "MsgBody{" +
                "clientMsgID='" + clientMsgID + '\'' +
                ", msgID='" + msgID + '\'' +
                ", chatID='" + chatID + '\'' +
                ", chatType='" + chatType + '\'' +
                ", msgVersion='" + msgVersion + '\'' +
                ", msgCentent='" + msgCentent + '\'' +
                ", msgType='" + msgType + '\'' +
                ", deviceType='" + deviceType + '\'' +
                ", companyId='" + companyId + '\'' +
                ", time='" + time + '\'' +
                ", channelId='" + channelId + '\'' +
                ", newAChannelGroup='" + newAChannelGroup + '\'' +
                ", chatState='" + chatState + '\'' +
                ", atUsers='" + atUsers + '\'' +
                ", groupId='" + groupId + '\'' +
                ", userId='" + userId + '\'' +
                '}';
    }
}
