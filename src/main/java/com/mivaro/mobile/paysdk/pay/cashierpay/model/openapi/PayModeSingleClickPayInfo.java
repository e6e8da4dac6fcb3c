package com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi;

import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.fastpay.SinglePayCouponInfos;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.fastpay.SinglePaySales;

import java.util.ArrayList;

/**
 * Plain holder for single-click pay data. Unlike its sibling models it does not implement
 * Parcelable, so it cannot be passed to writeParcelable or put into a Bundle as a Parcelable.
 */
public class PayModeSingleClickPayInfo {
    private String ableStatus;//单击支付能力开通

    private String activeTips;//激活服务提示语
    private String openStatus;//开通状态
    private String singlePayActiveAmount; //免单金额
    private String singlePayActiveTips;//免单金额标题
    private ArrayList<SinglePayCouponInfos> singlePayCouponsInfos;//面值
    private String singlePayRewardAmountTips;//单击支付补贴标题
    private ArrayList<SinglePaySales> singlePaySales;//补贴
    private String tips;//单击支付提示语

    public String getAbleStatus() {
        return ableStatus;
    }

    public String getActiveTips() {
        return activeTips;
    }

    public String getOpenStatus() {
        return openStatus;
    }

    public String getSinglePayActiveAmount() {
        return singlePayActiveAmount;
    }

    public String getSinglePayActiveTips() {
        return singlePayActiveTips;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this object. Returns
     * null if the list was never set.
     */
    public ArrayList<SinglePayCouponInfos> getSinglePayCouponsInfos() {
        return singlePayCouponsInfos;
    }

    public String getSinglePayRewardAmountTips() {
        return singlePayRewardAmountTips;
    }

    public ArrayList<SinglePaySales> getSinglePaySales() {
        return singlePaySales;
    }

    public String getTips() {
        return tips;
    }

    public void setAbleStatus(String ableStatus) {
        this.ableStatus = ableStatus;
    }

    public void setActiveTips(String activeTips) {
        this.activeTips = activeTips;
    }

    public void setOpenStatus(String openStatus) {
        this.openStatus = openStatus;
    }

    public void setSinglePayActiveAmount(String singlePayActiveAmount) {
        this.singlePayActiveAmount = singlePayActiveAmount;
    }

    public void setSinglePayActiveTips(String singlePayActiveTips) {
        this.singlePayActiveTips = singlePayActiveTips;
    }

    /**
     * Stores the caller's list reference, not a copy.
     */
    public void setSinglePayCouponsInfos(ArrayList<SinglePayCouponInfos> singlePayCouponsInfos) {
        this.singlePayCouponsInfos = singlePayCouponsInfos;
    }

    public void setSinglePayRewardAmountTips(String singlePayRewardAmountTips) {
        this.singlePayRewardAmountTips = singlePayRewardAmountTips;
    }

    public void setSinglePaySales(ArrayList<SinglePaySales> singlePaySales) {
        this.singlePaySales = singlePaySales;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
