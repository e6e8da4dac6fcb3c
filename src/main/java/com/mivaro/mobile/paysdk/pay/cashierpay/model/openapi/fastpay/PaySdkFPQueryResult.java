package com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.fastpay;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 查询返回结果
 */
public class PaySdkFPQueryResult implements Parcelable {
    /**
     * The "-1" default holds only for the no-arg constructor. The Parcel constructor overwrites it
     * with whatever was written, including null.
     */
    private String status = "-1"; // 返回状态, 默认 -1
    private ArrayList<SinglePayCouponInfos> singlePayCouponsInfos; // 单品返回的卡卷信息
    private ArrayList<SinglePaySales> singlePaySales; // 单品返回的营销活动信息
    private String singlePayActiveTips; // 单品返回的营销提示语
    private String singlePayActiveAmount; // 单品返回的营销金额
    private String queryBizNo; // 查询流水号
    private String merchantOrderNo; // 商户订单号
    private String outOrderNo; // 外部订单号

    private PaySdkFPSuningPayInfo suningPayInfo;
    private PaySdkFPSinglePayInfo singlePayInfo; // 单品支付

    public PaySdkFPQueryResult() {
    }

    public String getMerchantOrderNo() {
        return merchantOrderNo;
    }

    public String getOutOrderNo() {
        return outOrderNo;
    }

    public String getQueryBizNo() {
        return queryBizNo;
    }

    public String getSinglePayActiveAmount() {
        return singlePayActiveAmount;
    }

    public String getSinglePayActiveTips() {
        return singlePayActiveTips;
    }

    public ArrayList<SinglePayCouponInfos> getSinglePayCouponsInfos() {
        return singlePayCouponsInfos;
    }

    public PaySdkFPSinglePayInfo getSinglePayInfo() {
        return singlePayInfo;
    }

    public ArrayList<SinglePaySales> getSinglePaySales() {
        return singlePaySales;
    }

    public String getStatus() {
        return status;
    }

    public PaySdkFPSuningPayInfo getSuningPayInfo() {
        return suningPayInfo;
    }

    public void setMerchantOrderNo(String merchantOrderNo) {
        this.merchantOrderNo = merchantOrderNo;
    }

    public void setOutOrderNo(String outOrderNo) {
        this.outOrderNo = outOrderNo;
    }

    public void setQueryBizNo(String queryBizNo) {
        this.queryBizNo = queryBizNo;
    }

    public void setSinglePayActiveAmount(String singlePayActiveAmount) {
        this.singlePayActiveAmount = singlePayActiveAmount;
    }

    public void setSinglePayActiveTips(String singlePayActiveTips) {
        this.singlePayActiveTips = singlePayActiveTips;
    }

    public void setSinglePayCouponsInfos(ArrayList<SinglePayCouponInfos> singlePayCouponsInfos) {
        this.singlePayCouponsInfos = singlePayCouponsInfos;
    }

    public void setSinglePayInfo(PaySdkFPSinglePayInfo singlePayInfo) {
        this.singlePayInfo = singlePayInfo;
    }

    public void setSinglePaySales(ArrayList<SinglePaySales> singlePaySales) {
        this.singlePaySales = singlePaySales;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSuningPayInfo(PaySdkFPSuningPayInfo suningPayInfo) {
        this.suningPayInfo = suningPayInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is the wire format and must match the Parcel constructor step for step.
        dest.writeString(this.status);
        // A null list is written as length -1, and createTypedArrayList returns null for it. Null
        // and empty lists therefore stay distinct after a round trip.
        dest.writeTypedList(this.singlePayCouponsInfos);
        dest.writeTypedList(this.singlePaySales);
        dest.writeString(this.singlePayActiveTips);
        dest.writeString(this.singlePayActiveAmount);
        dest.writeString(this.queryBizNo);
        dest.writeString(this.merchantOrderNo);
        dest.writeString(this.outOrderNo);
        // writeParcelable stores the class name before the object, so the reader needs a loader
        // that can find that class. A null object reads back as null.
        dest.writeParcelable(this.suningPayInfo, flags);
        dest.writeParcelable(this.singlePayInfo, flags);
    }

    /**
     * Reads fields in the same sequence writeToParcel writes them: one string, two typed lists,
     * five strings, then the two nested objects.
     */
    protected PaySdkFPQueryResult(Parcel in) {
        this.status = in.readString();
        this.singlePayCouponsInfos = in.createTypedArrayList(SinglePayCouponInfos.CREATOR);
        this.singlePaySales = in.createTypedArrayList(SinglePaySales.CREATOR);
        this.singlePayActiveTips = in.readString();
        this.singlePayActiveAmount = in.readString();
        this.queryBizNo = in.readString();
        this.merchantOrderNo = in.readString();
        this.outOrderNo = in.readString();
        // The class's own loader is passed because the default framework loader may not find app
        // classes when unmarshalling.
        this.suningPayInfo = in.readParcelable(PaySdkFPSuningPayInfo.class.getClassLoader());
        this.singlePayInfo = in.readParcelable(PaySdkFPSinglePayInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<PaySdkFPQueryResult> CREATOR = new Parcelable.Creator<PaySdkFPQueryResult>() {
        @Override
        public PaySdkFPQueryResult createFromParcel(Parcel source) {
            return new PaySdkFPQueryResult(source);
        }

        @Override
        public PaySdkFPQueryResult[] newArray(int size) {
            return new PaySdkFPQueryResult[size];
        }
    };
}
