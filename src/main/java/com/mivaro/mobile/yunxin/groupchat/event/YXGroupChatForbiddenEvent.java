package com.mivaro.mobile.yunxin.groupchat.event;

/**
 * 群禁言/解禁事件: the whole group was muted (true) or unmuted (false). The sender sets the group id.
 */
public class YXGroupChatForbiddenEvent extends YXGroupMessageEvent {

    private boolean forbidden;

    public YXGroupChatForbiddenEvent(GroupMsgAction action, boolean forbidden) {
        setGroupMsgAction(action);
        this.forbidden = forbidden;
    }

    public boolean isForbidden() {
        return forbidden;
    }
}
