package com.mivaro.mobile.yunxin.ui.service.im.body;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 拉取群消息Body
 */
public class PullGroupMsgListBody implements Serializable {

    /**
     * This value is one higher than PullGroupMsgBody's. Changing it stops previously serialized
     * instances of this class from being read.
     */
    private static final long serialVersionUID = 6221814498818059531L;

    /**
     * Only chatType and deviceType have values on a new instance. Gson leaves the other, null,
     * fields out by default.
     */
    @Expose private String msgID;
    @Expose private String userId;
    @Expose private String msgType;
    /**
     * This defaults to "2", unlike MsgBody's "1". Only setChatType changes it.
     */
    @Expose private String chatType = "2";
    @Expose private String groupId;
    @Expose private String deviceType = "3";
    @Expose private String time;
    @Expose private String userAppCode;
    @Expose private String msgCentent;
    /**
     * The sequence bounds are plain strings, so any numeric comparison or range check is up to the
     * caller. Nothing here requires start to be at most end.
     */
    @Expose private String startMsgSeq;
    @Expose private String endMsgSeq;
    @Expose private String minViewSeq;

    public String getChatType() {
        return chatType;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getEndMsgSeq() {
        return endMsgSeq;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getMinViewSeq() {
        return minViewSeq;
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

    public String getStartMsgSeq() {
        return startMsgSeq;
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

    public void setChatType(String chatType) {
        this.chatType = chatType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setEndMsgSeq(String endMsgSeq) {
        this.endMsgSeq = endMsgSeq;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setMinViewSeq(String minViewSeq) {
        this.minViewSeq = minViewSeq;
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

    public void setStartMsgSeq(String startMsgSeq) {
        this.startMsgSeq = startMsgSeq;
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

    @Override
    public String toString() {
        return "PullGroupMsgListBody{" +
                "msgID='" + msgID + '\'' +
                ", userId='" + userId + '\'' +
                ", msgType='" + msgType + '\'' +
                ", chatType='" + chatType + '\'' +
                ", groupId='" + groupId + '\'' +
                ", deviceType='" + deviceType + '\'' +
                ", time='" + time + '\'' +
                ", userAppCode='" + userAppCode + '\'' +
                ", msgCentent='" + msgCentent + '\'' +
                ", startMsgSeq='" + startMsgSeq + '\'' +
                ", endMsgSeq='" + endMsgSeq + '\'' +
                ", minViewSeq='" + minViewSeq + '\'' +
                '}';
    }

    /**
     * This exposes the private constant. It returns the same value for every caller and is not
     * tied to any instance.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
