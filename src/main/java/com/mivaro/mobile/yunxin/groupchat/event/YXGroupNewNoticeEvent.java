package com.mivaro.mobile.yunxin.groupchat.event;

/**
 * 群新公告事件: the group's notice was stored anew; listeners read it from the database.
 */
public class YXGroupNewNoticeEvent extends YXGroupMessageEvent {

    public YXGroupNewNoticeEvent(GroupMsgAction action, String groupId) {
        setGroupMsgAction(action);
        setGroupId(groupId);
    }
}
