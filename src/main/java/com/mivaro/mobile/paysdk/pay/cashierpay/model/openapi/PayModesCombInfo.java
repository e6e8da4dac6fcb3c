package com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One marketing entry of a combined payment, passed between components as a Parcelable. All fields
 * are plain strings and any of them may be null. Nothing here checks their content.
 */
public class PayModesCombInfo implements Parcelable {
    private String payChannelCode;// ,支付渠道号

    private String payTypeCode;// 支付类型号

    private String providerCode;// 营销活动提供商号

    private String rcsCode;// 风控号

    private String activityName;// 营销活动名称

    private String activityCode;// 营销活动号

    private String availableAmount;// 可用capBatchSn和eppbatchSn时的可用capBatchSn和eppbatchSn，非必现字段，格式“capBatchSn,eppbatchSn”。capBatchSn和eppbatchSn可以都不存在，但此字段必现。

    private String activityDescription;// 营销活动文案。非必现字段。无论做促的类型是什么，均可展示。有值展示，没有不用展示。提报文案，不做固定，提报者提供。

    public PayModesCombInfo() {
        super();
    }

    public String getActivityCode() {
        return activityCode;
    }

    public String getActivityDescription() {
        return activityDescription;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getAvailableAmount() {
        return availableAmount;
    }

    public String getPayChannelCode() {
        return payChannelCode;
    }

    public String getPayTypeCode() {
        return payTypeCode;
    }

    public String getProviderCode() {
        return providerCode;
    }

    public String getRcsCode() {
        return rcsCode;
    }

    public void setActivityCode(String activityCode) {
        this.activityCode = activityCode;
    }

    public void setActivityDescription(String activityDescription) {
        this.activityDescription = activityDescription;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setAvailableAmount(String availableAmount) {
        this.availableAmount = availableAmount;
    }

    public void setPayChannelCode(String payChannelCode) {
        this.payChannelCode = payChannelCode;
    }

    public void setPayTypeCode(String payTypeCode) {
        this.payTypeCode = payTypeCode;
    }

    public void setProviderCode(String providerCode) {
        this.providerCode = providerCode;
    }

    public void setRcsCode(String rcsCode) {
        this.rcsCode = rcsCode;
    }

    /**
     * Android finds this field by name when unparcelling, so it must stay public static final and
     * be called CREATOR.
     */
    public static final Creator<PayModesCombInfo> CREATOR = new Creator<PayModesCombInfo>() {
        @Override
        public PayModesCombInfo createFromParcel(Parcel in) {
            return new PayModesCombInfo(in);
        }

        @Override
        public PayModesCombInfo[] newArray(int size) {
            return new PayModesCombInfo[size];
        }
    };

    /**
     * 0 means the parcel holds no file descriptors or other special objects.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order of writes here is the parcel layout. The Parcel constructor reads the same eight
     * strings in the same order, so adding, removing or moving a field means changing both places
     * together. A null string comes back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.payChannelCode);
        dest.writeString(this.payTypeCode);
        dest.writeString(this.providerCode);
        dest.writeString(this.rcsCode);
        dest.writeString(this.activityName);
        dest.writeString(this.activityCode);
        dest.writeString(this.availableAmount);
        dest.writeString(this.activityDescription);
    }

    /**
     * Must read in exactly the order writeToParcel writes. If the two differ, every later field is
     * shifted and no error is raised.
     */
    protected PayModesCombInfo(Parcel in) {
        this.payChannelCode = in.readString();
        this.payTypeCode = in.readString();
        this.providerCode = in.readString();
        this.rcsCode = in.readString();
        this.activityName = in.readString();
        this.activityCode = in.readString();
        this.availableAmount = in.readString();
        this.activityDescription = in.readString();
    }
}
