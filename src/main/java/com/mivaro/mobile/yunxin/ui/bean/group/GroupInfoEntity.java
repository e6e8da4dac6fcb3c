package com.mivaro.mobile.yunxin.ui.bean.group;

import com.mivaro.mobile.yunxin.ui.utils.common.PinYinUtils;

/**
 * Plain holder for one group's data. Nothing is checked or converted on set. Several
 * yes/no-looking values (dismiss, quit, isForbiddenTalk, historySwitch, groupInAddressBook) are
 * kept as strings, while groupIsTop, groupMute, groupState and groupType are ints that read 0
 * until set.
 */
public class GroupInfoEntity {

    private String catalogId;
    private String currentUserId;
    private String dismiss;
    private String groupAppcode;
    /**
     * The three long timestamps read 0 until set. Their unit is whatever the caller stores;
     * nothing here converts them.
     */
    private long groupCreateTime;
    private String groupId;
    private String groupInAddressBook;
    private String groupIntro;
    private int groupIsTop;
    private String groupLabel;
    private int groupLevel;
    private String groupMemberVersion;
    private String groupMsgVersion;
    private int groupMute;
    private String groupMyNickName;
    private String groupNickName;
    private String groupNotice;
    private long groupNoticeChangedTime;
    private String groupNoticeState;
    private String groupPortraitUrl;
    private String groupServerVersions;
    private String groupSignal;
    private int groupState;
    private int groupType;
    private long groupUpdateTime;
    /**
     * The member count is a String, so it needs parsing before any arithmetic and may be null.
     */
    private String groupUserNum;
    private String groupVersions;
    private String groupWelcome;
    private String historySwitch;
    private String isForbiddenTalk;
    private String quit;

    public String getCatalogId() {
        return catalogId;
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    public String getDismiss() {
        return dismiss;
    }

    public String getGroupAppcode() {
        return groupAppcode;
    }

    public long getGroupCreateTime() {
        return groupCreateTime;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupInAddressBook() {
        return groupInAddressBook;
    }

    public String getGroupIntro() {
        return groupIntro;
    }

    public int getGroupIsTop() {
        return groupIsTop;
    }

    public String getGroupLabel() {
        return groupLabel;
    }

    public int getGroupLevel() {
        return groupLevel;
    }

    public String getGroupMemberVersion() {
        return groupMemberVersion;
    }

    public String getGroupMsgVersion() {
        return groupMsgVersion;
    }

    public int getGroupMute() {
        return groupMute;
    }

    public String getGroupMyNickName() {
        return groupMyNickName;
    }

    public String getGroupNickName() {
        return groupNickName;
    }

    public String getGroupNotice() {
        return groupNotice;
    }

    public long getGroupNoticeChangedTime() {
        return groupNoticeChangedTime;
    }

    public String getGroupNoticeState() {
        return groupNoticeState;
    }

    public String getGroupPortraitUrl() {
        return groupPortraitUrl;
    }

    public String getGroupServerVersions() {
        return groupServerVersions;
    }

    public String getGroupSignal() {
        return groupSignal;
    }

    public int getGroupState() {
        return groupState;
    }

    public int getGroupType() {
        return groupType;
    }

    public long getGroupUpdateTime() {
        return groupUpdateTime;
    }

    public String getGroupUserNum() {
        return groupUserNum;
    }

    public String getGroupVersions() {
        return groupVersions;
    }

    public String getGroupWelcome() {
        return groupWelcome;
    }

    public String getHistorySwitch() {
        return historySwitch;
    }


    /**
     * The getter and setter pair uses the field name as given, so bean-style property lookups see
     * "isForbiddenTalk" rather than "forbiddenTalk".
     */
    public String getIsForbiddenTalk() {
        return isForbiddenTalk;
    }

    /**
     * Pinyin is not stored. It is recomputed from groupNickName on every call, so it always
     * follows the latest nickname and never appears in toString.
     */
    public String getPinyin() {
        return PinYinUtils.getPingYin(groupNickName);
    }

    public String getQuit() {
        return quit;
    }

    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }

    public void setCurrentUserId(String currentUserId) {
        this.currentUserId = currentUserId;
    }

    public void setDismiss(String dismiss) {
        this.dismiss = dismiss;
    }

    public void setGroupAppcode(String groupAppcode) {
        this.groupAppcode = groupAppcode;
    }

    public void setGroupCreateTime(long groupCreateTime) {
        this.groupCreateTime = groupCreateTime;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupInAddressBook(String groupInAddressBook) {
        this.groupInAddressBook = groupInAddressBook;
    }

    public void setGroupIntro(String groupIntro) {
        this.groupIntro = groupIntro;
    }

    public void setGroupIsTop(int groupIsTop) {
        this.groupIsTop = groupIsTop;
    }

    public void setGroupLabel(String groupLabel) {
        this.groupLabel = groupLabel;
    }

    public void setGroupLevel(int groupLevel) {
        this.groupLevel = groupLevel;
    }

    public void setGroupMemberVersion(String groupMemberVersion) {
        this.groupMemberVersion = groupMemberVersion;
    }

    public void setGroupMsgVersion(String groupMsgVersion) {
        this.groupMsgVersion = groupMsgVersion;
    }

    public void setGroupMute(int groupMute) {
        this.groupMute = groupMute;
    }

    public void setGroupMyNickName(String groupMyNickName) {
        this.groupMyNickName = groupMyNickName;
    }

    public void setGroupNickName(String groupNickName) {
        this.groupNickName = groupNickName;
    }

    public void setGroupNotice(String groupNotice) {
        this.groupNotice = groupNotice;
    }

    public void setGroupNoticeChangedTime(long groupNoticeChangedTime) {
        this.groupNoticeChangedTime = groupNoticeChangedTime;
    }

    public void setGroupNoticeState(String groupNoticeState) {
        this.groupNoticeState = groupNoticeState;
    }

    public void setGroupPortraitUrl(String groupPortraitUrl) {
        this.groupPortraitUrl = groupPortraitUrl;
    }

    public void setGroupServerVersions(String groupServerVersions) {
        this.groupServerVersions = groupServerVersions;
    }

    public void setGroupSignal(String groupSignal) {
        this.groupSignal = groupSignal;
    }

    public void setGroupState(int groupState) {
        this.groupState = groupState;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public void setGroupUpdateTime(long groupUpdateTime) {
        this.groupUpdateTime = groupUpdateTime;
    }

    public void setGroupUserNum(String groupUserNum) {
        this.groupUserNum = groupUserNum;
    }

    public void setGroupVersions(String groupVersions) {
        this.groupVersions = groupVersions;
    }

    public void setGroupWelcome(String groupWelcome) {
        this.groupWelcome = groupWelcome;
    }

    public void setHistorySwitch(String historySwitch) {
        this.historySwitch = historySwitch;
    }

    public void setIsForbiddenTalk(String isForbiddenTalk) {
        this.isForbiddenTalk = isForbiddenTalk;
    }

    public void setQuit(String quit) {
        this.quit = quit;
    }

    @Override
    public String toString() {
        // Covers every field except catalogId, groupIntro, groupMemberVersion and groupWelcome.
        // String values are printed in quotes and numbers bare, and an unset string prints as
        // 'null'. New fields must be added here by hand.
        return "GroupInfoEntity{" +
                "currentUserId='" + currentUserId + '\'' +
                ", groupId='" + groupId + '\'' +
                ", groupNickName='" + groupNickName + '\'' +
                ", groupPortraitUrl='" + groupPortraitUrl + '\'' +
                ", groupMyNickName='" + groupMyNickName + '\'' +
                ", groupNotice='" + groupNotice + '\'' +
                ", groupNoticeState='" + groupNoticeState + '\'' +
                ", groupMute=" + groupMute +
                ", groupIsTop=" + groupIsTop +
                ", groupCreateTime=" + groupCreateTime +
                ", groupSignal='" + groupSignal + '\'' +
                ", groupLevel=" + groupLevel +
                ", groupLabel='" + groupLabel + '\'' +
                ", groupState=" + groupState +
                ", groupAppcode='" + groupAppcode + '\'' +
                ", groupNoticeChangedTime=" + groupNoticeChangedTime +
                ", groupMsgVersion='" + groupMsgVersion + '\'' +
                ", groupVersions='" + groupVersions + '\'' +
                ", groupServerVersions='" + groupServerVersions + '\'' +
                ", groupUpdateTime=" + groupUpdateTime +
                ", groupInAddressBook='" + groupInAddressBook + '\'' +
                ", groupType=" + groupType +
                ", dismiss='" + dismiss + '\'' +
                ", isForbiddenTalk='" + isForbiddenTalk + '\'' +
                ", quit='" + quit + '\'' +
                ", groupUserNum='" + groupUserNum + '\'' +
                ", historySwitch='" + historySwitch + '\'' +
                '}';
    }
}
