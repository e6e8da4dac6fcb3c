package com.mivaro.mobile.epa.account.myaccount.eticket;

import java.io.Serializable;

/**
 * Serializable so a coupon can be put into an Intent extra for the detail page. All fields are
 * kept as the server's strings, with no parsing.
 */
public class ETicketBean implements Serializable{


    /**
     * Field names should match the server's coupon keys if responses are mapped onto this class by
     * name.
     */
    private String activityType;
    private String couponDonationStatus;
    private String couponId;
    private String couponInitiator;
    private String couponName;
    private String couponRuleId;
    private String couponRuleName;
    /**
     * Status codes in use are "2" unused, "4" used and "5" expired, matching ETicketActivity and
     * ETicketAdapter.
     */
    private String couponStatus;
    private String couponType;
    private String couponValue;
    private String endTime;
    private String grantTime;
    private String isDonation;
    private String promotionLabel;
    private String remainValue;
    private String sourceActivityId;
    private String sourceActivityName;
    private String sourceChannel;
    private String startTime;
    private String storeId;

    public String getActivityType() {
        return activityType;
    }

    public String getCouponDonationStatus() {
        return couponDonationStatus;
    }

    public String getCouponId() {
        return couponId;
    }

    public String getCouponInitiator() {
        return couponInitiator;
    }

    public String getCouponName() {
        return couponName;
    }

    public String getCouponRuleId() {
        return couponRuleId;
    }

    public String getCouponRuleName() {
        return couponRuleName;
    }

    public String getCouponStatus() {
        return couponStatus;
    }

    public String getCouponType() {
        return couponType;
    }

    public String getCouponValue() {
        return couponValue;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getGrantTime() {
        return grantTime;
    }

    public String getIsDonation() {
        return isDonation;
    }

    public String getPromotionLabel() {
        return promotionLabel;
    }

    public String getRemainValue() {
        return remainValue;
    }

    public String getSourceActivityId() {
        return sourceActivityId;
    }

    public String getSourceActivityName() {
        return sourceActivityName;
    }

    public String getSourceChannel() {
        return sourceChannel;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public void setCouponDonationStatus(String couponDonationStatus) {
        this.couponDonationStatus = couponDonationStatus;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setCouponInitiator(String couponInitiator) {
        this.couponInitiator = couponInitiator;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public void setCouponRuleId(String couponRuleId) {
        this.couponRuleId = couponRuleId;
    }

    public void setCouponRuleName(String couponRuleName) {
        this.couponRuleName = couponRuleName;
    }

    public void setCouponStatus(String couponStatus) {
        this.couponStatus = couponStatus;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public void setCouponValue(String couponValue) {
        this.couponValue = couponValue;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setGrantTime(String grantTime) {
        this.grantTime = grantTime;
    }

    public void setIsDonation(String isDonation) {
        this.isDonation = isDonation;
    }

    public void setPromotionLabel(String promotionLabel) {
        this.promotionLabel = promotionLabel;
    }

    public void setRemainValue(String remainValue) {
        this.remainValue = remainValue;
    }

    public void setSourceActivityId(String sourceActivityId) {
        this.sourceActivityId = sourceActivityId;
    }

    public void setSourceActivityName(String sourceActivityName) {
        this.sourceActivityName = sourceActivityName;
    }

    public void setSourceChannel(String sourceChannel) {
        this.sourceChannel = sourceChannel;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}
