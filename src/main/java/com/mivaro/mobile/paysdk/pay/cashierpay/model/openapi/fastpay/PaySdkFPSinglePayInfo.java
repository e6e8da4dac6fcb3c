package com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.fastpay;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Single-item payment option nested in PaySdkFPQueryResult. Amounts are strings exactly as
 * received.
 */
public class PaySdkFPSinglePayInfo implements Parcelable {


    /**
     * orderAmount : 订单应付金额
     * logoUrl : 标识
     * finalPayAmount : 实际支付金额
     * activeTips : 营销提示语
     * singlePayTypeTips : 支付方式提示语
     * saleTips : 卡卷提示语
     * isChecked : 是否选中
     * sales : 订单营销活动信息
     */
    private String orderAmount;
    private String logoUrl;
    private String finalPayAmount;
    private String activeTips;
    private String singlePayTypeTips;
    private String saleTips;
    private boolean isChecked;
    private ArrayList<PaySdkFPPayInfoSales> sales;

    public PaySdkFPSinglePayInfo() {

    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getFinalPayAmount() {
        return finalPayAmount;
    }

    public void setFinalPayAmount(String finalPayAmount) {
        this.finalPayAmount = finalPayAmount;
    }

    public String getActiveTips() {
        return activeTips;
    }

    public void setActiveTips(String activeTips) {
        this.activeTips = activeTips;
    }

    public String getSinglePayTypeTips() {
        return singlePayTypeTips;
    }

    public void setSinglePayTypeTips(String singlePayTypeTips) {
        this.singlePayTypeTips = singlePayTypeTips;
    }

    public String getSaleTips() {
        return saleTips;
    }

    public void setSaleTips(String saleTips) {
        this.saleTips = saleTips;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public ArrayList<PaySdkFPPayInfoSales> getSales() {
        return sales;
    }

    public void setSales(ArrayList<PaySdkFPPayInfoSales> sales) {
        this.sales = sales;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // orderAmount is declared first but written last, and the reader mirrors this. The field
        // declaration order is not the wire order.
        dest.writeString(this.logoUrl);
        dest.writeString(this.finalPayAmount);
        dest.writeString(this.activeTips);
        dest.writeString(this.singlePayTypeTips);
        dest.writeString(this.saleTips);
        // isChecked is stored as byte 1 or 0.
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
        // A null sales list is written as length -1 and reads back as null, not empty.
        dest.writeTypedList(this.sales);
        dest.writeString(this.orderAmount);
    }

    /**
     * Must read in the order writeToParcel writes: five strings, one byte, the sales list, then
     * orderAmount.
     */
    protected PaySdkFPSinglePayInfo(Parcel in) {
        this.logoUrl = in.readString();
        this.finalPayAmount = in.readString();
        this.activeTips = in.readString();
        this.singlePayTypeTips = in.readString();
        this.saleTips = in.readString();
        this.isChecked = in.readByte() != 0;
        this.sales = in.createTypedArrayList(PaySdkFPPayInfoSales.CREATOR);
        this.orderAmount = in.readString();
    }

    public static final Parcelable.Creator<PaySdkFPSinglePayInfo> CREATOR = new Parcelable.Creator<PaySdkFPSinglePayInfo>() {
        @Override
        public PaySdkFPSinglePayInfo createFromParcel(Parcel source) {
            return new PaySdkFPSinglePayInfo(source);
        }

        @Override
        public PaySdkFPSinglePayInfo[] newArray(int size) {
            return new PaySdkFPSinglePayInfo[size];
        }
    };
}
