package com.mivaro.mobile.yunxin.ui.bean.group;

import java.util.List;

/**
 * Counters and sequence numbers such as sessionUserNum, userReadSeq, currentMessageSeq and
 * unReadNum are kept as Strings. Any arithmetic needs parsing first, and a plain string comparison
 * orders them by text, so "10" sorts before "9".
 */
public class GroupConversationInfoEntity {

    private String conversationId;
    private String lastModifyTime;
    private String sessionName;
    private String sessionImage;
    private String sessionUserNum;
    private String userReadSeq;
    private String currentMessageSeq;
    private String unReadNum;
    private String groupType;
    private String companyCode;
    private String groupNote;
    private String groupWelcome;
    private String historySwitch;
    /**
     * lastMessageInfo, sessionProperty and specialUsers stay null until they are set, and their
     * getters return the stored objects as they are.
     */
    private MessageInfo lastMessageInfo;
    private SessionProperty sessionProperty;
    private List<UserRole> specialUsers;
    /**
     * hasGift, activityCode and catalogId are stored as given and are not read anywhere in this
     * class.
     */
    private String hasGift;
    private String activityCode;
    private String catalogId;

    public String getActivityCode() {
        return activityCode;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public String getConversationId() {
        return conversationId;
    }

    public String getCurrentMessageSeq() {
        return currentMessageSeq;
    }

    public String getGroupNote() {
        return groupNote;
    }

    public String getGroupType() {
        return groupType;
    }

    public String getGroupWelcome() {
        return groupWelcome;
    }

    public String getHasGift() {
        return hasGift;
    }

    public String getHistorySwitch() {
        return historySwitch;
    }

    public MessageInfo getLastMessageInfo() {
        return lastMessageInfo;
    }

    public String getLastModifyTime() {
        return lastModifyTime;
    }

    public String getSessionImage() {
        return sessionImage;
    }

    public String getSessionName() {
        return sessionName;
    }

    public SessionProperty getSessionProperty() {
        return sessionProperty;
    }

    public String getSessionUserNum() {
        return sessionUserNum;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this entity's
     * list.
     */
    public List<UserRole> getSpecialUsers() {
        return specialUsers;
    }

    public String getUnReadNum() {
        return unReadNum;
    }

    public String getUserReadSeq() {
        return userReadSeq;
    }

    public void setActivityCode(String activityCode) {
        this.activityCode = activityCode;
    }

    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public void setCurrentMessageSeq(String currentMessageSeq) {
        this.currentMessageSeq = currentMessageSeq;
    }

    public void setGroupNote(String groupNote) {
        this.groupNote = groupNote;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public void setGroupWelcome(String groupWelcome) {
        this.groupWelcome = groupWelcome;
    }

    public void setHasGift(String hasGift) {
        this.hasGift = hasGift;
    }

    public void setHistorySwitch(String historySwitch) {
        this.historySwitch = historySwitch;
    }

    public void setLastMessageInfo(MessageInfo lastMessageInfo) {
        this.lastMessageInfo = lastMessageInfo;
    }

    public void setLastModifyTime(String lastModifyTime) {
        this.lastModifyTime = lastModifyTime;
    }

    public void setSessionImage(String sessionImage) {
        this.sessionImage = sessionImage;
    }

    public void setSessionName(String sessionName) {
        this.sessionName = sessionName;
    }

    public void setSessionProperty(SessionProperty sessionProperty) {
        this.sessionProperty = sessionProperty;
    }

    public void setSessionUserNum(String sessionUserNum) {
        this.sessionUserNum = sessionUserNum;
    }

    public void setSpecialUsers(List<UserRole> specialUsers) {
        this.specialUsers = specialUsers;
    }

    public void setUnReadNum(String unReadNum) {
        this.unReadNum = unReadNum;
    }

    public void setUserReadSeq(String userReadSeq) {
        this.userReadSeq = userReadSeq;
    }

    /**
     * This is a static nested class, so it can be created without an enclosing
     * GroupConversationInfoEntity.
     */
    public static class MessageInfo {
        private String userId;
        private String sendTime;
        private String nickName;
        private String messageSeq;
        private String msgType;
        private String content;

        private String showType;
        private String showTips;

        public String getContent() {
            return content;
        }

        public String getMessageSeq() {
            return messageSeq;
        }

        public String getMsgType() {
            return msgType;
        }

        public String getNickName() {
            return nickName;
        }

        public String getSendTime() {
            return sendTime;
        }

        public String getShowTips() {
            return showTips;
        }

        public String getShowType() {
            return showType;
        }

        public String getUserId() {
            return userId;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setMessageSeq(String messageSeq) {
            this.messageSeq = messageSeq;
        }

        public void setMsgType(String msgType) {
            this.msgType = msgType;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setSendTime(String sendTime) {
            this.sendTime = sendTime;
        }

        public void setShowTips(String showTips) {
            this.showTips = showTips;
        }

        public void setShowType(String showType) {
            this.showType = showType;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        @Override
        public String toString() {
            // showType and showTips are left out of this text.
            return "MessageInfo{" +
                    "userId='" + userId + '\'' +
                    ", sendTime='" + sendTime + '\'' +
                    ", nickName='" + nickName + '\'' +
                    ", messageSeq='" + messageSeq + '\'' +
                    ", msgType='" + msgType + '\'' +
                    ", content='" + content + '\'' +
                    '}';
        }
    }

    /**
     * Every flag here except role is a String. Nothing in this class turns them into booleans, so
     * their meaning rests on the values the caller stores.
     */
    public static class SessionProperty {

        private String isDismiss;
        private String isForbiddenTalk;
        private String disturb;


        private String isTop;
        private String isGroupForbiddenTalk;
        private String hasAt;
        private String isQuit;

        /**
         * These are Strings too, and as text "100" sorts before "99", so ordering them needs
         * parsing first.
         */
        private String maxViewSeq;
        private String minViewSeq;
        /**
         * role is an int and defaults to 0 when it is never set.
         */
        private int role;

        public String getDisturb() {
            return disturb;
        }

        public String getHasAt() {
            return hasAt;
        }

        public String getIsDismiss() {
            return isDismiss;
        }

        public String getIsForbiddenTalk() {
            return isForbiddenTalk;
        }

        public String getIsGroupForbiddenTalk() {
            return isGroupForbiddenTalk;
        }

        public String getIsQuit() {
            return isQuit;
        }

        public String getIsTop() {
            return isTop;
        }

        public String getMaxViewSeq() {
            return maxViewSeq;
        }

        public String getMinViewSeq() {
            return minViewSeq;
        }

        public int getRole() {
            return role;
        }

        public void setDisturb(String disturb) {
            this.disturb = disturb;
        }

        public void setHasAt(String hasAt) {
            this.hasAt = hasAt;
        }

        public void setIsDismiss(String isDismiss) {
            this.isDismiss = isDismiss;
        }

        public void setIsForbiddenTalk(String isForbiddenTalk) {
            this.isForbiddenTalk = isForbiddenTalk;
        }

        public void setIsGroupForbiddenTalk(String isGroupForbiddenTalk) {
            this.isGroupForbiddenTalk = isGroupForbiddenTalk;
        }

        public void setIsQuit(String isQuit) {
            this.isQuit = isQuit;
        }

        public void setIsTop(String isTop) {
            this.isTop = isTop;
        }

        public void setMaxViewSeq(String maxViewSeq) {
            this.maxViewSeq = maxViewSeq;
        }

        public void setMinViewSeq(String minViewSeq) {
            this.minViewSeq = minViewSeq;
        }

        public void setRole(int role) {
            this.role = role;
        }

        @Override
        public String toString() {
            // Leaves out isGroupForbiddenTalk, and wraps role in quotes even though it is an int.
            return "SessionProperty{" +
                    "isDismiss='" + isDismiss + '\'' +
                    ", isForbiddenTalk='" + isForbiddenTalk + '\'' +
                    ", disturb='" + disturb + '\'' +
                    ", isTop='" + isTop + '\'' +
                    ", hasAt='" + hasAt + '\'' +
                    ", isQuit='" + isQuit + '\'' +
                    ", maxViewSeq='" + maxViewSeq + '\'' +
                    ", minViewSeq='" + minViewSeq + '\'' +
                    ", role='" + role + '\'' +
                    '}';
        }
    }

    /**
     * This is a static nested class, and two instances are equal only when userId, userRole and
     * appCode all match.
     */
    public static class UserRole {
        private String userId;
        private String userRole;
        private String appCode;

        public String getAppCode() {
            return appCode;
        }


        public void setUserRole(String userRole) {
            this.userRole = userRole;
        }

        public void setAppCode(String appCode) {
            this.appCode = appCode;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserRole() {
            return userRole;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        /**
         * Each field is compared so that two null values match and a null value never matches a
         * non-null one. The && chain stops at the first mismatch.
         */
        @Override
        public boolean equals(Object object) {
            boolean isEqual = false;
            if (null != object && object instanceof UserRole) {
                UserRole userRole = (UserRole) object;
                if ((this.userId == null ? userRole.userId == null : this.userId.equals(userRole.userId))
                        && (this.userRole == null ? userRole.userRole == null : this.userRole.equals(userRole.userRole))
                        && (this.appCode == null ? userRole.appCode == null : this.appCode.equals(userRole.appCode))) {
                    isEqual = true;
                }
            }
            return isEqual;
        }

        @Override
        public String toString() {
            return "UserRole{" +
                    "userId='" + userId + '\'' +
                    ", userRole='" + userRole + '\'' +
                    ", appCode='" + appCode + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        // Leaves out historySwitch and catalogId. The nested objects and specialUsers print
        // through their own toString, or as null when they are unset.
        return "GroupConversationInfoEntity{" +
                "conversationId='" + conversationId + '\'' +
                ", lastModifyTime='" + lastModifyTime + '\'' +
                ", sessionName='" + sessionName + '\'' +
                ", sessionImage='" + sessionImage + '\'' +
                ", sessionUserNum='" + sessionUserNum + '\'' +
                ", userReadSeq='" + userReadSeq + '\'' +
                ", currentMessageSeq='" + currentMessageSeq + '\'' +
                ", unReadNum='" + unReadNum + '\'' +
                ", groupType='" + groupType + '\'' +
                ", companyCode='" + companyCode + '\'' +
                ", groupNote='" + groupNote + '\'' +
                ", groupWelcome='" + groupWelcome + '\'' +
                ", lastMessageInfo=" + lastMessageInfo +
                ", sessionProperty=" + sessionProperty +
                ", specialUsers=" + specialUsers +
                ", hasGift='" + hasGift + '\'' +
                ", activityCode='" + activityCode + '\'' +
                '}';
    }
}
