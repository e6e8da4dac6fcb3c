package com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Bank-payment marketing activity carried through a Parcel. Any field may be null.
 */
public class PayModesDiscount implements Parcelable {
    // 银行支付营销活动相关字段
    private String activityCode;// 营销活动号

    private String activityName;// 营销活动名称

    private String salesId;// 营销活动软判号

    public PayModesDiscount() {
        super();
    }

    public String getActivityCode() {
        return activityCode;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getSalesId() {
        return salesId;
    }

    public void setActivityCode(String activityCode) {
        this.activityCode = activityCode;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setSalesId(String salesId) {
        this.salesId = salesId;
    }

    public static final Creator<PayModesDiscount> CREATOR = new Creator<PayModesDiscount>() {
        @Override
        public PayModesDiscount createFromParcel(Parcel in) {
            return new PayModesDiscount(in);
        }

        @Override
        public PayModesDiscount[] newArray(int size) {
            return new PayModesDiscount[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Name is written before code, which differs from the field declaration order. The layout is
     * set by this method and the constructor below, not by the declarations.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.activityName);
        dest.writeString(this.activityCode);
        dest.writeString(this.salesId);
    }

    /**
     * Keep this read sequence identical to writeToParcel: name, code, salesId.
     */
    protected PayModesDiscount(Parcel in) {
        this.activityName = in.readString();
        this.activityCode = in.readString();
        this.salesId = in.readString();
    }
}
