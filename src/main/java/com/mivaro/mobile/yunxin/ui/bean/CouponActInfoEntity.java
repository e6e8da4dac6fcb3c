package com.mivaro.mobile.yunxin.ui.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivaro.mobile.yunxin.ui.utils.biz.CouponUtils;

/**
 * Coupon activity data that can be passed between Android components as a Parcelable. All
 * twenty-one fields are Strings and are parceled in one fixed order.
 */
public class CouponActInfoEntity implements Parcelable {
    private String activityId;
    private String activityName;
    private String activitySecretKey;
    private String couponType;
    private String couponValue;
    private String couponRuleName;
    private String promotionLabel;

    private String couponStartTime;
    private String couponEndTime;
    private String appCode;
    private String couponState;
    private String dynamicDistanceTimeDelay;    //用户可在接收优惠券开始后，多久开始使用优惠券

    private String dynamicTime;    //用户可在接收优惠券开始后，可以使用当前券多长时间
    private String couponRuleId;
    private String activityInitiator;
    private String companyCode;
    private String companyName;
    private String verifyEndTime;
    private String verifyStartTime;
    private String cityId;
    private String preferentialType;

    /**
     * Leaves every field null, for callers that set values one by one.
     */
    public CouponActInfoEntity() {
    }

    /**
     * Sets only nine fields. activitySecretKey, appCode, the dynamic and verify times, rule id,
     * initiator, company, city and preferential type stay null.
     */
    public CouponActInfoEntity(String activityId, String activityName, String couponType, String couponValue, String couponRuleName, String promotionLabel, String couponStartTime, String couponEndTime, String couponState) {
        this.activityId = activityId;
        this.activityName = activityName;
        this.couponType = couponType;
        this.couponValue = couponValue;
        this.couponRuleName = couponRuleName;
        this.promotionLabel = promotionLabel;
        this.couponStartTime = couponStartTime;
        this.couponEndTime = couponEndTime;
        this.couponState = couponState;
    }

    public String getActivityId() {
        return activityId;
    }

    public String getActivityInitiator() {
        return activityInitiator;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getActivitySecretKey() {
        return activitySecretKey;
    }

    public String getAppCode() {
        return appCode;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCouponEndTime() {
        return couponEndTime;
    }

    public String getCouponRuleId() {
        return couponRuleId;
    }

    public String getCouponRuleName() {
        return couponRuleName;
    }

    public String getCouponStartTime() {
        return couponStartTime;
    }

    public String getCouponState() {
        return couponState;
    }

    /**
     * Returns the display name from CouponUtils.getCouponName, not the stored code, so
     * setCouponType(getCouponType()) would replace the code with the name. writeToParcel still
     * writes the raw code.
     */
    public String getCouponType() {
        return CouponUtils.getCouponName(couponType);
    }

    public String getCouponValue() {
        return couponValue;
    }

    public String getDynamicDistanceTimeDelay() {
        return dynamicDistanceTimeDelay;
    }

    public String getDynamicTime() {
        return dynamicTime;
    }

    public String getPreferentialType() {
        return preferentialType;
    }

    public String getPromotionLabel() {
        return promotionLabel;
    }

    public String getVerifyEndTime() {
        return verifyEndTime;
    }

    public String getVerifyStartTime() {
        return verifyStartTime;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setActivityInitiator(String activityInitiator) {
        this.activityInitiator = activityInitiator;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setActivitySecretKey(String activitySecretKey) {
        this.activitySecretKey = activitySecretKey;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCouponEndTime(String couponEndTime) {
        this.couponEndTime = couponEndTime;
    }

    public void setCouponRuleId(String couponRuleId) {
        this.couponRuleId = couponRuleId;
    }

    public void setCouponRuleName(String couponRuleName) {
        this.couponRuleName = couponRuleName;
    }

    public void setCouponStartTime(String couponStartTime) {
        this.couponStartTime = couponStartTime;
    }

    public void setCouponState(String couponState) {
        this.couponState = couponState;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public void setCouponValue(String couponValue) {
        this.couponValue = couponValue;
    }

    public void setDynamicDistanceTimeDelay(String dynamicDistanceTimeDelay) {
        this.dynamicDistanceTimeDelay = dynamicDistanceTimeDelay;
    }

    public void setDynamicTime(String dynamicTime) {
        this.dynamicTime = dynamicTime;
    }

    public void setPreferentialType(String preferentialType) {
        this.preferentialType = preferentialType;
    }

    public void setPromotionLabel(String promotionLabel) {
        this.promotionLabel = promotionLabel;
    }

    public void setVerifyEndTime(String verifyEndTime) {
        this.verifyEndTime = verifyEndTime;
    }

    public void setVerifyStartTime(String verifyStartTime) {
        this.verifyStartTime = verifyStartTime;
    }

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must match the read order in the Parcel constructor field by field.
        // Inserting, removing or swapping one call shifts every later value into the wrong field.
        // verifyEndTime is written before verifyStartTime, and the reader follows that same order.
        dest.writeString(this.activityId);
        dest.writeString(this.activityName);
        dest.writeString(this.activitySecretKey);
        dest.writeString(this.couponType);
        dest.writeString(this.couponValue);
        dest.writeString(this.couponRuleName);
        dest.writeString(this.promotionLabel);
        dest.writeString(this.couponStartTime);
        dest.writeString(this.couponEndTime);
        dest.writeString(this.appCode);
        dest.writeString(this.couponState);
        dest.writeString(this.dynamicDistanceTimeDelay);
        dest.writeString(this.dynamicTime);
        dest.writeString(this.couponRuleId);
        dest.writeString(this.activityInitiator);
        dest.writeString(this.companyCode);
        dest.writeString(this.companyName);
        dest.writeString(this.verifyEndTime);
        dest.writeString(this.verifyStartTime);
        dest.writeString(this.cityId);
        dest.writeString(this.preferentialType);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. A null written by
     * writeString comes back as null.
     */
    protected CouponActInfoEntity(Parcel in) {
        this.activityId = in.readString();
        this.activityName = in.readString();
        this.activitySecretKey = in.readString();
        this.couponType = in.readString();
        this.couponValue = in.readString();
        this.couponRuleName = in.readString();
        this.promotionLabel = in.readString();
        this.couponStartTime = in.readString();
        this.couponEndTime = in.readString();
        this.appCode = in.readString();
        this.couponState = in.readString();
        this.dynamicDistanceTimeDelay = in.readString();
        this.dynamicTime = in.readString();
        this.couponRuleId = in.readString();
        this.activityInitiator = in.readString();
        this.companyCode = in.readString();
        this.companyName = in.readString();
        this.verifyEndTime = in.readString();
        this.verifyStartTime = in.readString();
        this.cityId = in.readString();
        this.preferentialType = in.readString();
    }

    /**
     * Parcelable requires this public static CREATOR. It rebuilds instances from a parcel and
     * allocates arrays of the given size, whose elements start as null.
     */
    public static final Creator<CouponActInfoEntity> CREATOR = new Creator<CouponActInfoEntity>() {
        @Override
        public CouponActInfoEntity createFromParcel(Parcel source) {
            return new CouponActInfoEntity(source);
        }

        @Override
        public CouponActInfoEntity[] newArray(int size) {
            return new CouponActInfoEntity[size];
        }
    };
}
