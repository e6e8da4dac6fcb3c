package com.mivaro.mobile.yunxin.groupchat.event;

import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;

/**
 * 群成员变更通知
 */
public class YXGroupMemberChangeEvent extends YXGroupMessageEvent {
    /**
     * Uses the no-argument base constructor, so no msgId is set. userId, appCode, memberNum and
     * msgEntity are set afterwards through the setters.
     */
    public YXGroupMemberChangeEvent(GroupMsgAction action, String groupId, int changeType){
        setGroupMsgAction(action);
        setGroupId(groupId);
        setChangeType(changeType);
    }

    private int changeType = 0;//0: 普通刷新列表用  1:成员加入 2:踢出群组
    private String userId; //操作后变为群成员的ID--多用于添加群成员
    private String appCode;
    /**
     * The member count is kept as a String, not a number.
     */
    private String memberNum;
    private MsgEntity msgEntity;

    public MsgEntity getMsgEntity() {
        return msgEntity;
    }

    public void setMsgEntity(MsgEntity msgEntity) {
        this.msgEntity = msgEntity;
    }

    public String getAppCode() {
        return appCode;
    }

    public int getChangeType() {
        return changeType;
    }

    public String getMemberNum() {
        return memberNum;
    }

    public String getUserId() {
        return userId;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public void setChangeType(int changeType) {
        this.changeType = changeType;
    }

    public void setMemberNum(String memberNum) {
        this.memberNum = memberNum;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
