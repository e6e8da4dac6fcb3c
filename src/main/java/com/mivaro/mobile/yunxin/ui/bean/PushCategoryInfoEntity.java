package com.mivaro.mobile.yunxin.ui.bean;

import java.io.Serializable;

/**
 * 推送分类信息
 */
public class PushCategoryInfoEntity implements Serializable {

    private String bgImage;
    private MsgBlockEntity blockEntity;
    private String categoryCode;
    private String description;
    private String feedType;
    private String headImage;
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

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFeedType() {
        return feedType;
    }

    public void setFeedType(String feedType) {
        this.feedType = feedType;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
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
