package com.mivaro.mobile.yunxin.groupchat.event;

import com.mivaro.mobile.yunxin.ui.service.im.event.MessageEvent;
import com.mivaro.mobile.yunxin.ui.service.im.event.MsgAction;

/**
 * 群聊消息事件基类
 */
public class YXGroupMessageEvent extends MessageEvent {

    /**
     * Leaves groupMsgAction, groupId and msgId unset; subclasses fill them through the setters.
     */
    public YXGroupMessageEvent() {
    }

    /**
     * The event's msgId is set to src.
     */
    public YXGroupMessageEvent(GroupMsgAction groupMsgAction, String src) {
        this.groupMsgAction = groupMsgAction;
        setMsgId(src);
    }

    /**
     * Sets only the base MsgAction. groupMsgAction stays null, and YXGroupEventNotifier dispatches
     * by groupMsgAction alone.
     */
    public YXGroupMessageEvent(MsgAction action, String src) {
        this.action = action;
        setMsgId(src);
    }

    /**
     * Public, so subclasses can write it directly. ConversationUpdateEvent overrides the accessors
     * with its own field, so this field is bypassed there.
     */
    public String groupId;
    public GroupMsgAction groupMsgAction;

    public String getGroupId() {
        return groupId;
    }

    public GroupMsgAction getGroupMsgAction() {
        return groupMsgAction;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupMsgAction(GroupMsgAction groupMsgAction) {
        this.groupMsgAction = groupMsgAction;
    }
}
