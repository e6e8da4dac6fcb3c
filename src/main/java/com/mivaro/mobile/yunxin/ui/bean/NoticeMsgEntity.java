package com.mivaro.mobile.yunxin.ui.bean;

import java.io.Serializable;

/**
 * 通知栏消息
 */
public class NoticeMsgEntity implements Serializable {

    private String channelId;
    private String channelName;
    private String groupHasAt;
    private String lastMsgContent;
    private String lastMsgId;
    private String msgCount;
    private String title;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getGroupHasAt() {
        return groupHasAt;
    }

    public void setGroupHasAt(String groupHasAt) {
        this.groupHasAt = groupHasAt;
    }

    public String getLastMsgContent() {
        return lastMsgContent;
    }

    public void setLastMsgContent(String lastMsgContent) {
        this.lastMsgContent = lastMsgContent;
    }

    public String getLastMsgId() {
        return lastMsgId;
    }

    public void setLastMsgId(String lastMsgId) {
        this.lastMsgId = lastMsgId;
    }

    public String getMsgCount() {
        return msgCount;
    }

    public void setMsgCount(String msgCount) {
        this.msgCount = msgCount;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
