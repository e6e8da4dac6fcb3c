package com.mivaro.mobile.yunxin.groupchat.event;

import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;

import text.CommonUtils2;

/**
 * Chat update event covering a message-version range. Its msgId is always "1".
 */
public class GroupChatUpdateEvent extends YXGroupMessageEvent {
    public GroupChatUpdateEvent(GroupMsgAction action) {
        super(action, "1");
    }

    /**
     * The type is a String here, while YXGroupChatHistoryMsgEvent uses an int.
     */
    private String type;
    private MsgEntity message;
    private long startMsgVersion;
    private long endMsgVersion;

    public long getEndMsgVersion() {
        return endMsgVersion;
    }

    public MsgEntity getMessage() {
        return message;
    }

    public long getStartMsgVersion() {
        return startMsgVersion;
    }

    public String getType() {
        return type;
    }

    public void setEndMsgVersion(long endMsgVersion) {
        this.endMsgVersion = endMsgVersion;
    }

    public void setMessage(MsgEntity message) {
        this.message = message;
    }

    public void setStartMsgVersion(long startMsgVersion) {
        this.startMsgVersion = startMsgVersion;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        final StringBuilder sb = CommonUtils2.newBuilderString("GroupChatUpdateEvent{type='");
        CommonUtils2.appendStrCharStr(sb, type, '\'', ", message=");
        sb.append(message);
        sb.append(", groupId='");
        // This reads the public groupId inherited from YXGroupMessageEvent, which setGroupId
        // writes, since this class does not override it.
        CommonUtils2.appendStrCharStr(sb, groupId, '\'', ", startMsgVersion=");
        sb.append(startMsgVersion);
        sb.append(", endMsgVersion=");
        sb.append(endMsgVersion);
        sb.append('}');
        return sb.toString();
    }
}
