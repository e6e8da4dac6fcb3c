package com.mivaro.mobile.yunxin.groupchat.event;

/**
 * 群成员昵称变更消息
 */
public class YXGroupChatMemberNicknameEvent extends YXGroupMessageEvent {
    /**
     * groupId is not set here. Callers that need it must call setGroupId separately.
     */
    public YXGroupChatMemberNicknameEvent(GroupMsgAction groupMsgAction, String friendId, String nickname, String appCode){
        setGroupMsgAction(groupMsgAction);
        this.friendId = friendId;
        this.memberNickname = nickname;
        // appCode is stored as passed, alongside friendId, to identify the member whose nickname
        // changed.
        this.appCode = appCode;
    }

    private String friendId;
    private String memberNickname;
    private String appCode;

    public String getAppCode() {
        return appCode;
    }

    public String getFriendId() {
        return friendId;
    }

    public String getMemberNickname() {
        return memberNickname;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public void setFriendId(String friendId) {
        this.friendId = friendId;
    }

    public void setMemberNickname(String memberNickname) {
        this.memberNickname = memberNickname;
    }
}
