package com.mivaro.mobile.yunxin.groupchat.business.bizhelper;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * Body of the group version packets a client sends: the change pull ("0407"), the version upload
 * ("0404") and the read version upload ("0403", which names its group). chatType is "2" for group
 * chat.
 */
public class YXGroupChatPullGroupChangeBody implements Serializable {

    @Expose private String msgID;
    @Expose private String chatType;
    @Expose private String userId;
    @Expose private String userAppCode;
    @Expose private String groupId;
    @Expose private String msgSeq;
    @Expose private String time;

    public void setMsgID(String msgID) {
        this.msgID = msgID;
    }

    public void setChatType(String chatType) {
        this.chatType = chatType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserAppCode(String userAppCode) {
        this.userAppCode = userAppCode;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setMsgSeq(String msgSeq) {
        this.msgSeq = msgSeq;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public String toString() {
        return "YXGroupChatPullGroupChangeBody{msgID='" + msgID + "', chatType='" + chatType + "', userId='" + userId
                + "', userAppCode='" + userAppCode + "', groupId='" + groupId + "', msgSeq='" + msgSeq + "', time='" + time + "'}";
    }
}
