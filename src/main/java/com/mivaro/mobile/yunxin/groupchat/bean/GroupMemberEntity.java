package com.mivaro.mobile.yunxin.groupchat.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.mivaro.mobile.yunxin.ui.config.YunxinEnvConfig;

/**
 * Description 群组成员信息
 */
public class GroupMemberEntity implements Parcelable {
    public String name;//群组里的用户名
    public String groupMemberPortraitUrl;// 群组中群组成员头像
    public String groupMemberRole;// 群成员在群组中的身份
    private String userName;
    private boolean atSelected;//是否选择了@
    private String isRobot;//是否是机器人
    private String friendId;
    private String groupId;//群组ID
    private String isMemberForbidden;//是否群组成员禁言
    private String currentUserId;//user Id
    private String memberState;
    private String humpPinYin;
    private String firstPinYin;
    private String appCode;


    public GroupMemberEntity() {
    }

    public String getAppCode() {
        return appCode;
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    /**
     * Recomputed from humpPinYin on every call, which overwrites whatever setFirstPinYin stored.
     * For example "liSi" gives "L", "3abc" gives "#", and null or empty gives "#".
     */
    public String getFirstPinYin() {
        if (!TextUtils.isEmpty(humpPinYin)) {
            //取拼音首字母
            firstPinYin = humpPinYin.substring(0, 1).toUpperCase();
            if (!firstPinYin.matches("[A-Z]")) {
                firstPinYin = "#";
            }
        } else {
            firstPinYin = "#";
        }
        return firstPinYin;
    }

    public String getFriendId() {
        return friendId;
    }

    public String getGroupId() {
        return groupId;
    }

    /**
     * Only for appCode "SNYT": a non-empty URL without "http" gets the image host prefixed. The
     * result is written back to the field, so a later call sees "http" and does not prefix it
     * again.
     */
    public String getGroupMemberPortraitUrl() {
        if (!TextUtils.isEmpty(appCode) && "SNYT".equals(appCode)
                && !TextUtils.isEmpty(groupMemberPortraitUrl)
                && !groupMemberPortraitUrl.contains("http")) {
            groupMemberPortraitUrl = YunxinEnvConfig.getYunXinImageViewUrl() + groupMemberPortraitUrl;
        }
        return groupMemberPortraitUrl;
    }

    public String getGroupMemberRole() {
        return groupMemberRole;
    }

    public String getHumpPinyin() {
        return humpPinYin;
    }

    public String getIsMemberForbidden() {
        return isMemberForbidden;
    }

    public String getIsRobot() {
        return isRobot;
    }

    public String getMemberState() {
        return memberState;
    }

    public String getName() {
        return name;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isAtSelected() {
        return atSelected;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public void setAtSelected(boolean atSelected) {
        this.atSelected = atSelected;
    }

    public void setCurrentUserId(String currentUserId) {
        this.currentUserId = currentUserId;
    }

    public void setFirstPinYin(String firstPinYin) {
        this.firstPinYin = firstPinYin;
    }

    public void setFriendId(String friendId) {
        this.friendId = friendId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupMemberPortraitUrl(String groupMemberPortraitUrl) {
        this.groupMemberPortraitUrl = groupMemberPortraitUrl;
    }

    public void setGroupMemberRole(String groupMemberRole) {
        this.groupMemberRole = groupMemberRole;
    }

    public void setHumpPinYin(String humpPinYin) {
        // Null or empty is stored as "#", so getFirstPinYin then also returns "#".
        this.humpPinYin = TextUtils.isEmpty(humpPinYin) ? "#" : humpPinYin;
    }

    public void setIsMemberForbidden(String isMemberForbidden) {
        this.isMemberForbidden = isMemberForbidden;
    }

    public void setIsRobot(String isRobot) {
        this.isRobot = isRobot;
    }

    public void setMemberState(String memberState) {
        this.memberState = memberState;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor field for field.
        // atSelected goes last, as one byte.
        dest.writeString(this.name);
        dest.writeString(this.groupMemberPortraitUrl);
        dest.writeString(this.groupMemberRole);
        dest.writeString(this.humpPinYin);
        dest.writeString(this.firstPinYin);
        dest.writeString(this.friendId);
        dest.writeString(this.currentUserId);
        dest.writeString(this.groupId);
        dest.writeString(this.appCode);
        dest.writeString(this.isMemberForbidden);
        dest.writeString(this.memberState);
        dest.writeString(this.userName);
        dest.writeString(this.isRobot);
        dest.writeByte(this.atSelected ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads in exactly the order writeToParcel writes; any change must be made on both sides.
     */
    protected GroupMemberEntity(Parcel in) {
        this.name = in.readString();
        this.groupMemberPortraitUrl = in.readString();
        this.groupMemberRole = in.readString();
        this.humpPinYin = in.readString();
        this.firstPinYin = in.readString();
        this.friendId = in.readString();
        this.currentUserId = in.readString();
        this.groupId = in.readString();
        this.appCode = in.readString();
        this.isMemberForbidden = in.readString();
        this.memberState = in.readString();
        this.userName = in.readString();
        this.isRobot = in.readString();
        this.atSelected = in.readByte() != 0;
    }

    public static final Parcelable.Creator<GroupMemberEntity> CREATOR = new Parcelable.Creator<GroupMemberEntity>() {
        @Override
        public GroupMemberEntity createFromParcel(Parcel source) {
            return new GroupMemberEntity(source);
        }

        @Override
        public GroupMemberEntity[] newArray(int size) {
            return new GroupMemberEntity[size];
        }
    };
}
