package com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi;

import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.camp.PayModeAddCardCampInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.camp.PayModeAddCardSaleInfos;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.camp.PayModeMainCampInfo;

import java.util.ArrayList;

/**
 * Top-level pay-mode response. It is not Parcelable, so it is held in memory and never written to
 * a Parcel. Every field, including each list, may be null when absent.
 */
public class PayModesResponseBean {
    private String queryBizNo;// 新版本查询券码用的业务码
    
    private String bindCardDoc;// 签约并支付协议

    private PayModesOrderInfo orderInfo;// 订单相关信息

    private ArrayList<PayModeStamp> payModeStamp;// 支持的支付方式信息

    private ArrayList<PayModeAddCardCampInfo> activityInfoList;// 银行卡营销信息

    private ArrayList<PayModeAddCardSaleInfos> bindCardDocList;// 推荐绑卡信息

    private ArrayList<PayModeMainCampInfo> renbeNixActivityTips;// 支付活动信息

    private String renbeNixOperatingTips;// 支付提示信息

    private PayModesQpInstallmentInfo quickPayinstallment;// 银行卡分期支付信息

    private PayModeSingleClickPayInfo singleClickPayInfo; // 单击支付信息

    /**
     * Getters return the stored list itself, not a copy. A change made by one caller is seen by
     * every other holder of this bean.
     */
    public ArrayList<PayModeAddCardCampInfo> getActivityInfoList() {
        return activityInfoList;
    }

    public String getBindCardDoc() {
        return bindCardDoc;
    }

    public ArrayList<PayModeAddCardSaleInfos> getBindCardDocList() {
        return bindCardDocList;
    }

    public PayModesOrderInfo getOrderInfo() {
        return orderInfo;
    }

    public ArrayList<PayModeStamp> getPayModeStamp() {
        return payModeStamp;
    }

    public String getQueryBizNo() {
        return queryBizNo;
    }

    public PayModesQpInstallmentInfo getQuickPayinstallment() {
        return quickPayinstallment;
    }

    public PayModeSingleClickPayInfo getSingleClickPayInfo() {
        return singleClickPayInfo;
    }

    public ArrayList<PayModeMainCampInfo> getRenbeNixActivityTips() {
        return renbeNixActivityTips;
    }

    public String getRenbeNixOperatingTips() {
        return renbeNixOperatingTips;
    }

    /**
     * Setters keep the given reference. Later changes to the caller's list show through this bean.
     */
    public void setActivityInfoList(ArrayList<PayModeAddCardCampInfo> activityInfoList) {
        this.activityInfoList = activityInfoList;
    }

    public void setBindCardDoc(String bindCardDoc) {
        this.bindCardDoc = bindCardDoc;
    }

    public void setBindCardDocList(ArrayList<PayModeAddCardSaleInfos> bindCardDocList) {
        this.bindCardDocList = bindCardDocList;
    }

    public void setOrderInfo(PayModesOrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }

    public void setPayModeStamp(ArrayList<PayModeStamp> payModeStamp) {
        this.payModeStamp = payModeStamp;
    }

    public void setQueryBizNo(String queryBizNo) {
        this.queryBizNo = queryBizNo;
    }

    public void setQuickPayinstallment(PayModesQpInstallmentInfo quickPayinstallment) {
        this.quickPayinstallment = quickPayinstallment;
    }

    public void setSingleClickPayInfo(PayModeSingleClickPayInfo singleClickPayInfo) {
        this.singleClickPayInfo = singleClickPayInfo;
    }

    public void setRenbeNixActivityTips(ArrayList<PayModeMainCampInfo> renbeNixActivityTips) {
        this.renbeNixActivityTips = renbeNixActivityTips;
    }

    public void setRenbeNixOperatingTips(String renbeNixOperatingTips) {
        this.renbeNixOperatingTips = renbeNixOperatingTips;
    }
}
