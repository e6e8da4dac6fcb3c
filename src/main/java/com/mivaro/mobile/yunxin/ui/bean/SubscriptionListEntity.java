package com.mivaro.mobile.yunxin.ui.bean;

import android.text.TextUtils;

import com.mivaro.mobile.yunxin.ui.utils.common.PinYinUtils;

/**
 * One row of the subscription list. The name feeds the pinyin-based grouping letter, and
 * followCount is kept as text rather than a number.
 */
public class SubscriptionListEntity {
    private String appCode;
    private int feedType;
    private String categoryCode;
    private String name;
    private String shopId;
    private int shopCustCnt;
    private String image;
    private int categoryType;
    private int sourceFrom;
    private String followCount;
    private String action;
    private String actionType;

    public String getAction() {
        return action;
    }

    public String getActionType() {
        return actionType;
    }

    public String getAppCode() {
        return appCode;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public int getCategoryType() {
        return categoryType;
    }

    public int getFeedType() {
        return feedType;
    }

    /**
     * Gives the index letter for the row: the first character of the name's pinyin, upper-cased.
     * An empty or null pinyin, or a first character outside A–Z, gives "#". For example, pinyin
     * "zhang" gives "Z", while "3m" or "_a" gives "#".
     */
    public String getFirstPinyin() {
        String convert = getPinyin();
        if (!TextUtils.isEmpty(convert)) {
            String pinyin = convert.substring(0, 1).toUpperCase();
            if (!pinyin.matches("[A-Z]")) {
                pinyin = "#";
            }
            return pinyin;
        }
        return "#";
    }

    public String getFollowCount() {
        return followCount;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    /**
     * Converts the name again on every call with no caching, and getFirstPinyin calls this each
     * time it runs.
     */
    public String getPinyin() {
        return PinYinUtils.getPingYin(name);
    }

    public int getShopCustCnt() {
        return shopCustCnt;
    }

    public String getShopId() {
        return shopId;
    }

    public int getSourceFrom() {
        return sourceFrom;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public void setCategoryType(int categoryType) {
        this.categoryType = categoryType;
    }

    public void setFeedType(int feedType) {
        this.feedType = feedType;
    }

    public void setFollowCount(String followCount) {
        this.followCount = followCount;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShopCustCnt(int shopCustCnt) {
        this.shopCustCnt = shopCustCnt;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setSourceFrom(int sourceFrom) {
        this.sourceFrom = sourceFrom;
    }

    @Override
    public String toString() {
        // feedType is not printed, so two rows that differ only in feed type log the same.
        return "SubscriptionListEntity{" +
                "appCode='" + appCode + '\'' +
                ", categoryCode='" + categoryCode + '\'' +
                ", name=" + name +
                ", shopCustCnt='" + shopCustCnt + '\'' +
                ", shopId='" + shopId + '\'' +
                ", image='" + image + '\'' +
                ", categoryType='" + categoryType + '\'' +
                ", sourceFrom=" + sourceFrom +
                ", followCount=" + followCount +
                ", action=" + action +
                ", actionType='" + actionType + '\'' +
                '}';
    }
}
