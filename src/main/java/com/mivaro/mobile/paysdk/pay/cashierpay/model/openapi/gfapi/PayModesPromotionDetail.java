package com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.gfapi;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * The promotions of a recommended label: the real-name coupon offer, the promotion rows, the
 * one-click pay title rows (EPP_OCPAY) and the closing statement.
 * Filled by fastjson from the reply (public setters) and passed between the sheet pages as a
 * Parcelable.
 */
public class PayModesPromotionDetail implements Parcelable {

    private PayModesRealAuthActivityInfo realAuthActivityInfo;// 实名领券活动
    private ArrayList<PayModesPDPPromotion> promotionList;// 优惠列表
    private ArrayList<PayModesPDPOcpsBean> ocpsDetailTitleList;// 一键付权益
    private String statement;// 说明

    public PayModesPromotionDetail() {
    }

    protected PayModesPromotionDetail(Parcel in) {
        realAuthActivityInfo = in.readParcelable(PayModesRealAuthActivityInfo.class.getClassLoader());
        promotionList = in.createTypedArrayList(PayModesPDPPromotion.CREATOR);
        ocpsDetailTitleList = in.createTypedArrayList(PayModesPDPOcpsBean.CREATOR);
        statement = in.readString();
    }

    public PayModesRealAuthActivityInfo getRealAuthActivityInfo() {
        return realAuthActivityInfo;
    }

    public void setRealAuthActivityInfo(PayModesRealAuthActivityInfo realAuthActivityInfo) {
        this.realAuthActivityInfo = realAuthActivityInfo;
    }

    public ArrayList<PayModesPDPPromotion> getPromotionList() {
        return promotionList;
    }

    public void setPromotionList(ArrayList<PayModesPDPPromotion> promotionList) {
        this.promotionList = promotionList;
    }

    public ArrayList<PayModesPDPOcpsBean> getOcpsDetailTitleList() {
        return ocpsDetailTitleList;
    }

    public void setOcpsDetailTitleList(ArrayList<PayModesPDPOcpsBean> ocpsDetailTitleList) {
        this.ocpsDetailTitleList = ocpsDetailTitleList;
    }

    public String getStatement() {
        return statement;
    }

    public void setStatement(String statement) {
        this.statement = statement;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(realAuthActivityInfo, flags);
        dest.writeTypedList(promotionList);
        dest.writeTypedList(ocpsDetailTitleList);
        dest.writeString(statement);
    }

    public static final Creator<PayModesPromotionDetail> CREATOR = new Creator<PayModesPromotionDetail>() {
        @Override
        public PayModesPromotionDetail createFromParcel(Parcel in) {
            return new PayModesPromotionDetail(in);
        }

        @Override
        public PayModesPromotionDetail[] newArray(int size) {
            return new PayModesPromotionDetail[size];
        }
    };
}
