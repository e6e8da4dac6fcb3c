package com.mivaro.mobile.yunxin.groupchat.event;

/**
 * 群信息变更处理事件(群图像/群名/公告)
 */
public class YXGroupChatGroupInfoEvent extends YXGroupMessageEvent {

    /**
     * Uses the no-argument base constructor, so setMsgId is not called for this event.
     */
    public YXGroupChatGroupInfoEvent(GroupMsgAction action, String groupId, String groupName, String groupImage){
        setGroupMsgAction(action);
        setGroupId(groupId);
        this.groupName = groupName;
        this.groupImage = groupImage;
    }

    /**
     * These hold the new group name and image. Either may be null when only one of them changed.
     */
    private String groupName;
    private String groupImage;

    public String getGroupImage() {
        return groupImage;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupImage(String groupImage) {
        this.groupImage = groupImage;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}
