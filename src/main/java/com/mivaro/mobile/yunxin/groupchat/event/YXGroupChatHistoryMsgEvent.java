package com.mivaro.mobile.yunxin.groupchat.event;

/**
 * 群历史消息事件
 */
public class YXGroupChatHistoryMsgEvent extends YXGroupMessageEvent {
    /**
     * Sets groupMsgAction directly and does not call setMsgId. The start and end versions and the
     * type are filled in afterwards through the setters.
     */
    public YXGroupChatHistoryMsgEvent(GroupMsgAction groupMsgAction){
        this.groupMsgAction = groupMsgAction;
    }

    private int type;
    private long startMsgVersion;
    private long endMsgVersion;

    public long getEndMsgVersion() {
        return endMsgVersion;
    }

    public long getStartMsgVersion() {
        return startMsgVersion;
    }

    public int getType() {
        return type;
    }

    public void setEndMsgVersion(long endMsgVersion) {
        this.endMsgVersion = endMsgVersion;
    }

    public void setStartMsgVersion(long startMsgVersion) {
        this.startMsgVersion = startMsgVersion;
    }

    public void setType(int type) {
        this.type = type;
    }
}
