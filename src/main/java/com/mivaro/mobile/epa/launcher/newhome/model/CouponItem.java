package com.mivaro.mobile.epa.launcher.newhome.model;

/**
 * One coupon of the home page's coupon floor (CouponGoodsInfo parses it from couponList):
 * threshold is the server time it can be fetched from (everyStartTime), compared as an amount;
 * valueType "1" shows term (installment periods) instead of amount; itemId and couponId are the
 * card's and the use button's links; couponCode is what a claim sends.
 */
public class CouponItem {
    public String couponCode;
    public String title;
    public String amount;
    public String valueType;
    public String term;
    public String threshold;
    public String itemId;
    public String couponId;
    public boolean received;
}
