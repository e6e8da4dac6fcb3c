package com.mivaro.mobile.yunxin.ui.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Can be passed between components as a Parcelable and ordered by subscriptionCode. Only part of
 * its state survives parceling.
 */
public class SubscriptionEntity implements Parcelable, Comparable<SubscriptionEntity> {

    private String currentUserId;
    private String subscriptionCode;
    private int subscriptionType;
    private String subscriptionTypeName;
    private String subscriptionLogo;
    private String subscriptionName;
    private String subscriptionDesc;
    private int subscriptionState;
    private int unReadShowType;
    private long lastUpdateTime;
    private String categoryId;
    private int categoryType;
    private int deleteState;
    private String shopCode;
    private String subscriptionTag;



    /**
     * lastMsgEntity and isShowTag are not parcelled either, so after a round trip they come back
     * as null and false.
     */
    private PushMsgEntity lastMsgEntity;
    private boolean isShowTag;
    private int unReadMsgCount = 0;
    private String bgImage;
    private String thirdPartId;
    // Fields below are not written to the parcel
    private ConversationEntity parent;
    /**
     * Defaults to an empty string, not null, and keeps that value on an entity rebuilt from a
     * parcel.
     */
    private String showParentId = "";
    private String welcomes;
    private String appCode;
    private int eventType;

    public SubscriptionEntity() {

    }

    public String getAppCode() {
        return appCode;
    }

    public String getBgImage() {
        return bgImage;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public int getCategoryType() {
        return categoryType;
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    public int getDeleteState() {
        return deleteState;
    }

    public int getEventType() {
        return eventType;
    }

    public boolean getIsShowTag() {
        return isShowTag;
    }

    /**
     * Returns the field under the wider MsgEntity type, while the setter only accepts
     * PushMsgEntity.
     */
    public MsgEntity getLastMsgEntity() {
        return lastMsgEntity;
    }

    /**
     * Returns 0 when no last message is set, so callers get a number without a null check.
     */
    public long getLastMsgTime() {
        return lastMsgEntity == null ? 0L : lastMsgEntity.getMsgTime();
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public ConversationEntity getParent() {
        return parent;
    }

    /**
     * Returns an empty string rather than null when there is no parent conversation.
     */
    public String getParentId() {
        return parent == null ? "" : getParent().getContactId();
    }

    public String getShopCode() {
        return shopCode;
    }

    public String getShowParentId() {
        return showParentId;
    }

    public String getSubscriptionCode() {
        return subscriptionCode;
    }

    public String getSubscriptionDesc() {
        return subscriptionDesc;
    }

    public String getSubscriptionLogo() {
        return subscriptionLogo;
    }

    public String getSubscriptionName() {
        return subscriptionName;
    }

    public int getSubscriptionState() {
        return subscriptionState;
    }

    public String getSubscriptionTag() {
        return subscriptionTag;
    }

    public int getSubscriptionType() {
        return subscriptionType;
    }

    public String getSubscriptionTypeName() {
        return subscriptionTypeName;
    }

    public String getThirdPartId() {
        return thirdPartId;
    }

    public int getUnReadMsgCount() {
        return unReadMsgCount;
    }

    public int getUnReadShowType() {
        return unReadShowType;
    }

    public String getWelcomes() {
        return welcomes;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public void setBgImage(String bgImage) {
        this.bgImage = bgImage;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryType(int categoryType) {
        this.categoryType = categoryType;
    }

    public void setCurrentUserId(String currentUserId) {
        this.currentUserId = currentUserId;
    }

    public void setDeleteState(int deleteState) {
        this.deleteState = deleteState;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public void setIsShowTag(boolean isShowTag) {
        this.isShowTag = isShowTag;
    }

    public void setLastMsgEntity(PushMsgEntity lastMsgEntity) {
        this.lastMsgEntity = lastMsgEntity;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setParent(ConversationEntity parent) {
        this.parent = parent;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    public void setShowParentId(String showParentId) {
        this.showParentId = showParentId;
    }

    public void setSubscriptionCode(String subscriptionCode) {
        this.subscriptionCode = subscriptionCode;
    }

    public void setSubscriptionDesc(String subscriptionDesc) {
        this.subscriptionDesc = subscriptionDesc;
    }

    public void setSubscriptionLogo(String subscriptionLogo) {
        this.subscriptionLogo = subscriptionLogo;
    }

    public void setSubscriptionName(String subscriptionName) {
        this.subscriptionName = subscriptionName;
    }

    public void setSubscriptionState(int subscriptionState) {
        this.subscriptionState = subscriptionState;
    }

    public void setSubscriptionTag(String subscriptionTag) {
        this.subscriptionTag = subscriptionTag;
    }

    public void setSubscriptionType(int subscriptionType) {
        this.subscriptionType = subscriptionType;
    }

    public void setSubscriptionTypeName(String subscriptionTypeName) {
        this.subscriptionTypeName = subscriptionTypeName;
    }

    public void setThirdPartId(String thirdPartId) {
        this.thirdPartId = thirdPartId;
    }

    public void setUnReadMsgCount(int unReadMsgCount) {
        this.unReadMsgCount = unReadMsgCount;
    }

    public void setUnReadShowType(int unReadShowType) {
        this.unReadShowType = unReadShowType;
    }

    public void setWelcomes(String welcomes) {
        this.welcomes = welcomes;
    }

    @Override
    public String toString() {
        return "SubscriptionEntity{" +
                "currentUserId='" + currentUserId + '\'' +
                ", subscriptionCode='" + subscriptionCode + '\'' +
                ", subscriptionType=" + subscriptionType +
                ", subscriptionTypeName='" + subscriptionTypeName + '\'' +
                ", subscriptionLogo='" + subscriptionLogo + '\'' +
                ", subscriptionName='" + subscriptionName + '\'' +
                ", subscriptionDesc='" + subscriptionDesc + '\'' +
                ", subscriptionState=" + subscriptionState +
                ", unReadShowType=" + unReadShowType +
                ", lastUpdateTime=" + lastUpdateTime +
                ", categoryId='" + categoryId + '\'' +
                ", categoryType=" + categoryType +
                ", deleteState=" + deleteState +
                ", shopCode=" + shopCode +
                ", lastMsgEntity=" + lastMsgEntity +
                ", isShowTag=" + isShowTag +
                ", parent=" + parent +
                ", showParentId='" + showParentId + '\'' +
                ", welcomes='" + welcomes + '\'' +
                ", appCode='" + appCode + '\'' +
                ", eventType=" + eventType +
                ", unReadMsgCount=" + unReadMsgCount +
                ", bgImage=" + bgImage +
                ", thirdPartId=" + thirdPartId +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is a contract with the Parcel constructor: 18 values, read back in exactly
     * this sequence and with the same types. A field added, removed or moved here must change
     * there at the same position, or every later field is read from the wrong slot.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(currentUserId);
        dest.writeString(subscriptionCode);
        dest.writeInt(subscriptionType);
        dest.writeString(subscriptionTypeName);
        dest.writeString(subscriptionLogo);
        dest.writeString(subscriptionName);
        dest.writeString(subscriptionDesc);
        dest.writeInt(subscriptionState);
        dest.writeInt(unReadShowType);
        dest.writeLong(lastUpdateTime);
        dest.writeString(categoryId);
        dest.writeInt(categoryType);
        dest.writeInt(deleteState);
        dest.writeString(shopCode);
        dest.writeString(subscriptionTag);
        dest.writeInt(unReadMsgCount);
        dest.writeString(bgImage);
        dest.writeString(thirdPartId);
    }

    /**
     * Rebuilds entities through the Parcel constructor, so only the 18 parcelled fields are
     * restored.
     */
    public static final Creator<SubscriptionEntity> CREATOR = new Creator<SubscriptionEntity>() {
        @Override
        public SubscriptionEntity createFromParcel(Parcel in) {
            return new SubscriptionEntity(in);
        }

        @Override
        public SubscriptionEntity[] newArray(int size) {
            return new SubscriptionEntity[size];
        }
    };

    /**
     * Orders by subscriptionCode using String's lexicographic order. A null code on either side
     * throws NullPointerException. The class does not override equals, so two entities with the
     * same code compare as 0 yet are not equal.
     */
    @Override
    public int compareTo(SubscriptionEntity o) {
        return subscriptionCode.compareTo(o.subscriptionCode);
    }

    /**
     * Must read in the same order and with the same types as writeToParcel. Fields that are not
     * parcelled keep their declared defaults: parent, welcomes and appCode are null, eventType is
     * 0, showParentId is "", isShowTag is false and lastMsgEntity is null.
     */
    public SubscriptionEntity(Parcel in) {
        currentUserId = in.readString();
        subscriptionCode = in.readString();
        subscriptionType = in.readInt();
        subscriptionTypeName = in.readString();
        subscriptionLogo = in.readString();
        subscriptionName = in.readString();
        subscriptionDesc = in.readString();
        subscriptionState = in.readInt();
        unReadShowType = in.readInt();
        lastUpdateTime = in.readLong();
        categoryId = in.readString();
        categoryType = in.readInt();
        deleteState = in.readInt();
        shopCode = in.readString();
        subscriptionTag = in.readString();
        unReadMsgCount = in.readInt();
        bgImage = in.readString();
        thirdPartId = in.readString();
    }
}
