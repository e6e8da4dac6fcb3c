package com.mivaro.mobile.yunxin.groupchat.groupqrcode.bean;

import com.mivaro.mobile.yunxin.ui.bean.group.GroupConversationInfoEntity;

import java.util.List;

public class QRCodeVerifyEntity extends BaseGroupEntity {

    public static class GroupInfo {
        private String companyCode;
        private String groupId;//群id
        private String groupImage;
        private String groupIntro;
        private String groupName;
        private String groupLabel;//群标签
        private int memberNum;

        public String getCompanyCode() {
            return companyCode;
        }

        public String getGroupId() {
            return groupId;
        }

        public String getGroupImage() {
            return groupImage;
        }

        public String getGroupIntro() {
            return groupIntro;
        }

        public String getGroupLabel() {
            return groupLabel;
        }

        public int getGroupMemberNum() {
            return memberNum;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setCompanyCode(String companyCode) {
            this.companyCode = companyCode;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public void setGroupImage(String groupImage) {
            this.groupImage = groupImage;
        }

        public void setGroupIntro(String groupIntro) {
            this.groupIntro = groupIntro;
        }

        public void setGroupLabel(String groupLabel) {
            this.groupLabel = groupLabel;
        }

        public void setGroupMemberNum(int groupMemberNum) {
            this.memberNum = groupMemberNum;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }
    }

    /**
     * 二维码失效
     */
    public static final String QR_CODE_INVALID = "100";

    /**
     * 加群条件
     */
    private List<AddConditionEntity> addConditions;

    private String channel;

    /**
     * 群会话信息
     */
    private GroupConversationInfoEntity conversation;

    /**
     * 二维码对应群的信息
     */
    private GroupInfo group;

    /**
     * 1-是
     */
    private String isInGroup;

    public List<AddConditionEntity> getAddConditions() {
        return addConditions;
    }

    public String getChannel() {
        return channel;
    }

    public GroupConversationInfoEntity getConversation() {
        return conversation;
    }

    public GroupInfo getGroup() {
        return group;
    }

    public boolean isInGroup() {
        return "1".equals(isInGroup);
    }

    public void setAddConditions(List<AddConditionEntity> addConditionList) {
        this.addConditions = addConditionList;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setConversation(GroupConversationInfoEntity conversation) {
        this.conversation = conversation;
    }

    public void setGroup(GroupInfo group) {
        this.group = group;
    }

    public void setIsInGroup(String isInGroup) {
        this.isInGroup = isInGroup;
    }
}
