package com.mivaro.mobile.yunxin.groupchat.event;

/**
 * 个人禁言状态变更事件: a member's mute state changed in the group; listeners read their own state
 * from the database.
 */
public class YXGroupPersonForbiddenChangeEvent extends YXGroupMessageEvent {

    public YXGroupPersonForbiddenChangeEvent(String groupId) {
        setGroupId(groupId);
    }
}
