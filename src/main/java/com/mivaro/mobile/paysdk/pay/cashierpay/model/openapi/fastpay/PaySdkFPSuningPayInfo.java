package com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.fastpay;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Suning pay option nested in PaySdkFPQueryResult. Its parcel layout matches
 * PaySdkFPSinglePayInfo, with tips in the fourth slot where that class has singlePayTypeTips.
 */
public class PaySdkFPSuningPayInfo implements Parcelable {


    /**
     * orderAmount : 订单应付金额
     * logoUrl : 标识
     * finalPayAmount : 实际支付金额
     * activeTips : 营销提示语
     * tips : 提示语
     * saleTips : 卡卷提示语
     * isChecked : 是否选中
     * sales : 订单营销活动信息
     */
    private String orderAmount;
    private String logoUrl;
    private String finalPayAmount;
    private String activeTips;
    private String tips;
    private String saleTips;
    private boolean isChecked;
    private ArrayList<PaySdkFPPayInfoSales> sales;

    public PaySdkFPSuningPayInfo() {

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

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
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
        // The write order is the wire format. orderAmount goes last even though it is declared
        // first.
        dest.writeString(this.logoUrl);
        dest.writeString(this.finalPayAmount);
        dest.writeString(this.activeTips);
        dest.writeString(this.tips);
        dest.writeString(this.saleTips);
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
        // A null sales list is written as length -1 and reads back as null.
        dest.writeTypedList(this.sales);
        dest.writeString(this.orderAmount);
    }

    /**
     * Reads five strings, one byte, the sales list, then orderAmount. This must stay in step with
     * writeToParcel.
     */
    protected PaySdkFPSuningPayInfo(Parcel in) {
        this.logoUrl = in.readString();
        this.finalPayAmount = in.readString();
        this.activeTips = in.readString();
        this.tips = in.readString();
        this.saleTips = in.readString();
        this.isChecked = in.readByte() != 0;
        this.sales = in.createTypedArrayList(PaySdkFPPayInfoSales.CREATOR);
        this.orderAmount = in.readString();
    }

    public static final Parcelable.Creator<PaySdkFPSuningPayInfo> CREATOR = new Parcelable.Creator<PaySdkFPSuningPayInfo>() {
        @Override
        public PaySdkFPSuningPayInfo createFromParcel(Parcel source) {
            return new PaySdkFPSuningPayInfo(source);
        }

        @Override
        public PaySdkFPSuningPayInfo[] newArray(int size) {
            return new PaySdkFPSuningPayInfo[size];
        }
    };
}
