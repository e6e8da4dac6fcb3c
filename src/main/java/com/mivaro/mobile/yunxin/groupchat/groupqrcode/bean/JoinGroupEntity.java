package com.mivaro.mobile.yunxin.groupchat.groupqrcode.bean;

import com.mivaro.mobile.yunxin.ui.bean.group.GroupConversationInfoEntity;

public class JoinGroupEntity extends BaseGroupEntity {

    private static final String JOIN_SUCCESS = "0";

    /**
     * 群已满
     */
    public static final String JOIN_GROUP_IS_FULL = "104";

    /**
     * 您已经是该群成员
     */
    public static final String JOIN_GROUP_IS_IN_GROUP = "105";

    /**
     * 该群已不存在
     */
    public static final String JOIN_GROUP_IS_NOT_EXIST = "107";


    private GroupConversationInfoEntity conversation;
    private String groupWelcome;
    private String groupNote;

    private String hasGift;//加入群组是否有礼包
    private String activityCode;//活动号

    public String getActivityCode() {
        return activityCode;
    }

    public GroupConversationInfoEntity getConversation() {
        return conversation;
    }

    public String getGroupNote() {
        return groupNote;
    }

    public String getGroupWelcome() {
        return groupWelcome;
    }

    public String getHasGift() {
        return hasGift;
    }

    @Override
    public boolean isSuccess() {
        return JOIN_SUCCESS.equals(errorCode);
    }

    public void setActivityCode(String activityCode) {
        this.activityCode = activityCode;
    }

    public void setConversation(GroupConversationInfoEntity conversation) {
        this.conversation = conversation;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setGroupNote(String groupNote) {
        this.groupNote = groupNote;
    }

    public void setGroupWelcome(String groupWelcome) {
        this.groupWelcome = groupWelcome;
    }

    public void setHasGift(String hasGift) {
        this.hasGift = hasGift;
    }
}
