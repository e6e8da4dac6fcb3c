package com.mivaro.mobile.yunxin.ui.bean;

import java.io.Serializable;

/**
 * 推送分类信息
 */
public class PushCategoryInfoEntity implements Serializable {

    private String bgImage;
    private MsgBlockEntity blockEntity;
    private TextUtils.[...]yCode categoryCode;
    private TextUtils.[...]yDesc description;
    private String feedType;
    private TextUtils.[...]Image headImage;
    private int isLeaf;
    private int level;
    private String name;
    private PushCategoryInfoEntity parent;
    private String shopId;
    private int showNum;
    private int showUp;
    private int silentStatus;
    private String thirdPartyId;

    public String getBgImage() {
        return bgImage;
    }

    public void setBgImage(String bgImage) {
        this.bgImage = bgImage;
    }

    public MsgBlockEntity getBlockEntity() {
        return blockEntity;
    }

    public void setBlockEntity(MsgBlockEntity blockEntity) {
        this.blockEntity = blockEntity;
    }

    public TextUtils.[...]yCode getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(TextUtils.[...]yCode categoryCode) {
        this.categoryCode = categoryCode;
    }

    public TextUtils.[...]yDesc getDescription() {
        return description;
    }

    public void setDescription(TextUtils.[...]yDesc description) {
        this.description = description;
    }

    public String getFeedType() {
        return feedType;
    }

    public void setFeedType(String feedType) {
        this.feedType = feedType;
    }

    public TextUtils.[...]Image getHeadImage() {
        return headImage;
    }

    public void setHeadImage(TextUtils.[...]Image headImage) {
        this.headImage = headImage;
    }

    public int getIsLeaf() {
        return isLeaf;
    }

    public void setIsLeaf(int isLeaf) {
        this.isLeaf = isLeaf;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public PushCategoryInfoEntity getParent() {
        return parent;
    }

    public void setParent(PushCategoryInfoEntity parent) {
        this.parent = parent;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public int getShowNum() {
        return showNum;
    }

    public void setShowNum(int showNum) {
        this.showNum = showNum;
    }

    public int getShowUp() {
        return showUp;
    }

    public void setShowUp(int showUp) {
        this.showUp = showUp;
    }

    public int getSilentStatus() {
        return silentStatus;
    }

    public void setSilentStatus(int silentStatus) {
        this.silentStatus = silentStatus;
    }

    public String getThirdPartyId() {
        return thirdPartyId;
    }

    public void setThirdPartyId(String thirdPartyId) {
        this.thirdPartyId = thirdPartyId;
    }
}
