package com.mivaro.mobile.epa.eticket.model;

import java.io.Serializable;

/**
 * One coupon from the list response. couponTypeCode and showNewSign default to "" so the adapter's
 * checks on them work when the server omits them.
 */
public class NewETicketBean implements Serializable {
    public String discountDesc;
    public String investmentNorm;
    public String useableMsg;
    public String couponTypeCode = "";

    public String couponNo;
    public String couponName;
    /**
     * The adapter reads "4" as used, "5" as expired, and "2" as the only status whose link opens.
     */
    public String couponStatuss;
    public String useBeginDate;  //有效期开始时间
    public String useEndDate; //有效期结束时间
    public String couponListAmount; //展示的优惠券面额

    public String showNewSign = ""; //1代表新券
    public String useBeginTime;
    public String useEndTime;
    public String couponDesc;
    public String yfbLink;
    public String period;
    public String couponType;
    public String terminalType;
    public String quota;
    public String couponAmount;
    public String couponDiscount;
    public String reductionType;
    public String reductionPeriodNum;
    public String category;
    public String rangeOfUse;
    public String promotionLabel;
    public String activityUrl;
    public String discountDetailDesc;
    public String couponBalance;
    public String grantTime;
    public String couponAmountDesc;


}
