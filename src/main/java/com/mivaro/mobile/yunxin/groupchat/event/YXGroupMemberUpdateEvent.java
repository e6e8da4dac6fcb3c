package com.mivaro.mobile.yunxin.groupchat.event;

/**
 * 群成员信息更新事件: a member's user name, group nickname or avatar changed. Empty fields did not
 * change.
 */
public class YXGroupMemberUpdateEvent extends YXGroupMessageEvent {

    private String userId;
    private String userName;
    private String nickName;
    private String avatar;

    public YXGroupMemberUpdateEvent(GroupMsgAction action, String userId) {
        setGroupMsgAction(action);
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
