package com.mivaro.mobile.yunxin.ui.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.UUID;

/**
 * Push message on top of MsgEntity, adding jump target, expiry, subscription-account and marketing
 * fields. It is sent through a Parcel, so the order of writes in writeToParcel is its layout.
 */
public class PushMsgEntity extends MsgEntity {

    private String msgTitle;  //消息标题
    private String msgImgs;  //消息图片
    private String msgAction;  // 右转箭头或者不显示 0 or 1
    private String pushMsgAction;  // 有无跳转链接 arrow or none
    private String msgPath;  //跳转路径
    private String pushMsgPath;  // 跳转路径
    private String msgParams;  //页面参数
    private String pushMsgParams;  // 页面参数
    private String msgExpiredLabel; //过期时间标签名称
    private String msgExpiredDetailFlag;   // 过期时间标签是否有详情
    private String msgTimeToLive; //过期时间
    private String msgExpiredMark;  //是否有过期标识
    private String msgTemplet;  //消息模板类型
    private String expireTime;  //过期时间
    private String isExpired;  //是否过期
    private String msgExpand;  //扩展字段
    private String isDisplay = "1";  // 是否显示，1:显示 0：不显示，默认1
    /**
     * Fields given "" here start non-null only for entities built with new. The Parcel constructor
     * overwrites them, and a null that was written comes back as null.
     */
    private String pushContent = "";    //消息摘要
    private String msgItems = "";  // 消息内容

    private String msgRemark = "";

    /**
     * 1代表是缺省，0代表是消息铃声，其他值，为文件名
     */
    private String msgSound = "";
    private int subscriptionType;  // 公众号消息类型 1:营销公众号 2:服务公众号
    private String subscriptionLogo;
    private String subscriptionName;
    private String shopCode;  // 联席商代码
    private int categoryType;  // 公众号订阅/退订类型，1->订阅，2->退订
    private boolean unDisplayAvatar;    // 无需显示客服头像

    /**
     * 营销消息专用字段
     */
    private String pushTitle = "";    // 一级标题
    private String pushImage = "";    //缩略图
    private String msgDetailLabel = "";    //返回详情按钮标签
    private String pushExpireTime = "";    //过期时间
    private String pushType = "";
    private int isSilent;
    private int pushContactType = 0;    // 营销消息 新版发通知判断条件

    /**
     * Each new entity gets a fresh random msgId. The Parcel constructor does not run this body, so
     * an unparceled entity keeps the msgId it was sent with.
     */
    public PushMsgEntity() {
        msgId = UUID.randomUUID().toString();
    }

    /**
     * Matches the same instance, or another entity whose getId() is equal to this one's. A null
     * argument never matches.
     */
    public boolean equals(PushMsgEntity pushMsgEntity) {
        if (this == pushMsgEntity)
            return true;
        if (pushMsgEntity == null)
            return false;
        if (PushMsgEntity.class != PushMsgEntity.class)
            return false;
        return (this.getId() == pushMsgEntity.getId());
    }

    public int getCategoryType() {
        return categoryType;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public String getIsDisplay() {
        return isDisplay;
    }

    public String getIsExpired() {
        return isExpired;
    }

    public int getIsSilent() {
        return isSilent;
    }

    public String getMsgAction() {
        return msgAction;
    }

    public String getMsgDetailLabel() {
        return msgDetailLabel;
    }

    public String getMsgExpand() {
        return msgExpand;
    }

    public String getMsgExpiredDetailFlag() {
        return msgExpiredDetailFlag;
    }

    public String getMsgExpiredLabel() {
        return msgExpiredLabel;
    }

    public String getMsgExpiredMark() {
        return msgExpiredMark;
    }

    public String getMsgImgs() {
        return msgImgs;
    }

    public String getMsgItems() {
        return msgItems;
    }

    public String getMsgParams() {
        return msgParams;
    }

    public String getMsgPath() {
        return msgPath;
    }

    public String getMsgRemark() {
        return msgRemark;
    }

    public String getMsgSound() {
        return msgSound;
    }

    public String getMsgTemplet() {
        return msgTemplet;
    }

    public String getMsgTimeToLive() {
        return msgTimeToLive;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public int getPushContactType() {
        return pushContactType;
    }

    public String getPushContent() {
        return pushContent;
    }

    public String getPushExpireTime() {
        return pushExpireTime;
    }

    public String getPushImage() {
        return pushImage;
    }

    public String getPushMsgAction() {
        return pushMsgAction;
    }

    public String getPushMsgParams() {
        return pushMsgParams;
    }

    public String getPushMsgPath() {
        return pushMsgPath;
    }

    public String getPushTitle() {
        return pushTitle;
    }

    public String getPushType() {
        return pushType;
    }

    public String getShopCode() {
        return shopCode;
    }

    public String getSubscriptionLogo() {
        return subscriptionLogo;
    }

    public String getSubscriptionName() {
        return subscriptionName;
    }

    public int getSubscriptionType() {
        return subscriptionType;
    }

    public boolean isUnDisplayAvatar() {
        return unDisplayAvatar;
    }

    public void setCategoryType(int categoryType) {
        this.categoryType = categoryType;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public void setIsDisplay(String isDisplay) {
        this.isDisplay = isDisplay;
    }

    public void setIsExpired(String isExpired) {
        this.isExpired = isExpired;
    }

    public void setIsSilent(int isSilent) {
        this.isSilent = isSilent;
    }

    public void setMsgAction(String msgAction) {
        this.msgAction = msgAction;
    }

    public void setMsgDetailLabel(String msgDetailLabel) {
        this.msgDetailLabel = msgDetailLabel;
    }

    public void setMsgExpand(String msgExpand) {
        this.msgExpand = msgExpand;
    }

    public void setMsgExpiredDetailFlag(String msgExpiredDetailFlag) {
        this.msgExpiredDetailFlag = msgExpiredDetailFlag;
    }

    public void setMsgExpiredLabel(String msgExpiredLabel) {
        this.msgExpiredLabel = msgExpiredLabel;
    }

    public void setMsgExpiredMark(String msgExpiredMark) {
        this.msgExpiredMark = msgExpiredMark;
    }

    public void setMsgImgs(String msgImgs) {
        this.msgImgs = msgImgs;
    }

    public void setMsgItems(String msgItems) {
        this.msgItems = msgItems;
    }

    public void setMsgParams(String msgParams) {
        this.msgParams = msgParams;
    }

    public void setMsgPath(String msgPath) {
        this.msgPath = msgPath;
    }

    public void setMsgRemark(String msgRemark) {
        this.msgRemark = msgRemark;
    }

    public void setMsgSound(String msgSound) {
        this.msgSound = msgSound;
    }

    public void setMsgTemplet(String msgTemplet) {
        this.msgTemplet = msgTemplet;
    }

    public void setMsgTimeToLive(String msgTimeToLive) {
        this.msgTimeToLive = msgTimeToLive;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public void setPushContactType(int pushContactType) {
        this.pushContactType = pushContactType;
    }

    public void setPushContent(String pushContent) {
        this.pushContent = pushContent;
    }

    public void setPushExpireTime(String pushExpireTime) {
        this.pushExpireTime = pushExpireTime;
    }

    public void setPushImage(String pushImage) {
        this.pushImage = pushImage;
    }

    public void setPushMsgAction(String pushMsgAction) {
        this.pushMsgAction = pushMsgAction;
    }

    public void setPushMsgParams(String pushMsgParams) {
        this.pushMsgParams = pushMsgParams;
    }

    public void setPushMsgPath(String pushMsgPath) {
        this.pushMsgPath = pushMsgPath;
    }

    public void setPushTitle(String pushTitle) {
        this.pushTitle = pushTitle;
    }

    public void setPushType(String pushType) {
        this.pushType = pushType;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    public void setSubscriptionLogo(String subscriptionLogo) {
        this.subscriptionLogo = subscriptionLogo;
    }

    public void setSubscriptionName(String subscriptionName) {
        this.subscriptionName = subscriptionName;
    }

    public void setSubscriptionType(int subscriptionType) {
        this.subscriptionType = subscriptionType;
    }

    public void setUnDisplayAvatar(boolean unDisplayAvatar) {
        this.unDisplayAvatar = unDisplayAvatar;
    }

    @Override
    public String toString() {
        // unDisplayAvatar is parceled but does not appear in this string.
        return "PushMsgEntity{" +
                "msgTitle='" + msgTitle + '\'' +
                ", msgImgs='" + msgImgs + '\'' +
                ", msgAction='" + msgAction + '\'' +
                ", pushMsgAction='" + pushMsgAction + '\'' +
                ", msgPath='" + msgPath + '\'' +
                ", pushMsgPath='" + pushMsgPath + '\'' +
                ", msgParams='" + msgParams + '\'' +
                ", pushMsgParams='" + pushMsgParams + '\'' +
                ", msgExpiredLabel='" + msgExpiredLabel + '\'' +
                ", msgExpiredDetailFlag='" + msgExpiredDetailFlag + '\'' +
                ", msgTimeToLive='" + msgTimeToLive + '\'' +
                ", msgExpiredMark='" + msgExpiredMark + '\'' +
                ", msgTemplet='" + msgTemplet + '\'' +
                ", expireTime='" + expireTime + '\'' +
                ", isExpired='" + isExpired + '\'' +
                ", isSilent=" + isSilent +
                ", msgExpand='" + msgExpand + '\'' +
                ", isDisplay='" + isDisplay + '\'' +
                ", pushContent='" + pushContent + '\'' +
                ", msgItems='" + msgItems + '\'' +
                ", msgRemark='" + msgRemark + '\'' +
                ", msgSound='" + msgSound + '\'' +
                ", subscriptionType=" + subscriptionType +
                ", subscriptionLogo='" + subscriptionLogo + '\'' +
                ", subscriptionName='" + subscriptionName + '\'' +
                ", shopCode='" + shopCode + '\'' +
                ", categoryType=" + categoryType +
                ", pushTitle='" + pushTitle + '\'' +
                ", pushImage='" + pushImage + '\'' +
                ", msgDetailLabel='" + msgDetailLabel + '\'' +
                ", pushExpireTime='" + pushExpireTime + '\'' +
                ", pushType='" + pushType + '\'' +
                ", pushContactType=" + pushContactType +
                '}';
    }

    /**
     * Writes fields not declared in this class (id, msgId, channelId, msgContent, msgContent1,
     * readState, msgTime) interleaved with this class's own fields. Sequence and types must match
     * PushMsgEntity(Parcel) exactly. A field added, removed or moved on one side only makes every
     * later read land on the wrong value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(msgId);
        dest.writeString(channelId);
        dest.writeString(msgTitle);
        dest.writeString(msgContent);
        dest.writeString(msgContent1);
        dest.writeString(msgImgs);
        dest.writeString(msgAction);
        dest.writeString(msgPath);
        dest.writeString(msgParams);
        dest.writeString(pushMsgAction);
        dest.writeString(pushMsgPath);
        dest.writeString(pushMsgParams);
        dest.writeString(msgExpiredLabel);
        dest.writeString(msgExpiredDetailFlag);
        dest.writeString(msgTimeToLive);
        dest.writeString(msgExpiredMark);
        dest.writeString(msgTemplet);
        dest.writeString(expireTime);
        dest.writeString(isExpired);
        // An int and then a long sit between the string fields here. They must be read back as
        // readInt then readLong at this same point.
        dest.writeInt(readState);
        dest.writeLong(msgTime);
        dest.writeInt(isSilent);
        dest.writeString(msgExpand);
        dest.writeString(isDisplay);
        dest.writeString(pushContent);
        dest.writeString(msgItems);
        dest.writeString(msgRemark);
        dest.writeString(msgSound);
        // subscriptionType and categoryType are ints, written in this order.
        dest.writeInt(subscriptionType);
        dest.writeInt(categoryType);
        dest.writeString(pushTitle);
        dest.writeString(pushImage);
        dest.writeString(msgDetailLabel);
        dest.writeString(pushExpireTime);
        dest.writeString(pushType);
        dest.writeInt(pushContactType);
        // These three strings follow pushContactType. Any new field has to go in at the same
        // position on both the write and read side.
        dest.writeString(subscriptionLogo);
        dest.writeString(subscriptionName);
        dest.writeString(shopCode);
        // The boolean is stored as one byte, 1 or 0. Reading treats any nonzero byte as true.
        dest.writeByte((byte) (unDisplayAvatar ? 1 : 0));
    }

    /**
     * Reads in the same order and with the same types that writeToParcel used. Field initializers
     * still run first, but every one of them is replaced by the parcel value. msgId comes only
     * from the parcel, not from a new UUID.
     */
    public PushMsgEntity(Parcel in) {
        id = in.readInt();
        msgId = in.readString();
        channelId = in.readString();
        msgTitle = in.readString();
        msgContent = in.readString();
        msgContent1 = in.readString();
        msgImgs = in.readString();
        msgAction = in.readString();
        msgPath = in.readString();
        msgParams = in.readString();
        pushMsgAction = in.readString();
        pushMsgPath = in.readString();
        pushMsgParams = in.readString();
        msgExpiredLabel = in.readString();
        msgExpiredDetailFlag = in.readString();
        msgTimeToLive = in.readString();
        msgExpiredMark = in.readString();
        msgTemplet = in.readString();
        expireTime = in.readString();
        isExpired = in.readString();
        readState = in.readInt();
        msgTime = in.readLong();
        isSilent = in.readInt();
        msgExpand = in.readString();
        isDisplay = in.readString();
        pushContent = in.readString();
        msgItems = in.readString();
        msgRemark = in.readString();
        msgSound = in.readString();
        subscriptionType = in.readInt();
        categoryType = in.readInt();
        pushTitle = in.readString();
        pushImage = in.readString();
        msgDetailLabel = in.readString();
        pushExpireTime = in.readString();
        pushType = in.readString();
        pushContactType = in.readInt();
        subscriptionLogo = in.readString();
        subscriptionName = in.readString();
        shopCode = in.readString();
        // Mirrors the byte written for unDisplayAvatar; 0 gives false, anything else gives true.
        unDisplayAvatar = in.readByte() != 0;
    }


    /**
     * Android finds this public static field by the name CREATOR to rebuild entities from a
     * Parcel.
     */
    public static final Parcelable.Creator<PushMsgEntity> CREATOR = new Parcelable.Creator<PushMsgEntity>() {
        @Override
        public PushMsgEntity createFromParcel(Parcel in) {
            return new PushMsgEntity(in);
        }

        @Override
        public PushMsgEntity[] newArray(int size) {
            return new PushMsgEntity[size];
        }
    };

    /**
     * 0 means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
