package com.mivaro.mobile.epa.launcher.newhome.model;

/**
 * One coupon of the home page's coupon floor; everyStartTime is the server time it can be fetched
 * from, compared as an amount.
 */
public class CouponItem {
    public String activityCode;
    public String couponName;
    public String couponAmt;
    public String couponType;
    public String installmentPeriod;
    public String everyStartTime;
    public String appLink;
    public String couponLink;
    public boolean fetched;
}
