package com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Quick-pay installment state and texts. The strings may be null. The status is false until it is
 * set.
 */
public class PayModesQpInstallmentInfo implements Parcelable {

    private String instalmentTips; // 分期按钮下方提示文案
    private String instalmentLable; // 分期弹框标题文案，提交付款时展示
    private String instalmentName; // 分期名称，例：3期
    private boolean instalmentStatus = false; // 分期状态

    private String unusableReason; // 当分期不可用时展示于弹窗中
    private String feeExplanation; // 手续费说明

    public PayModesQpInstallmentInfo() {
        super();
    }

    public String getFeeExplanation() {
        return feeExplanation;
    }

    public String getInstalmentLable() {
        return instalmentLable;
    }

    public String getInstalmentName() {
        return instalmentName;
    }

    public String getInstalmentTips() {
        return instalmentTips;
    }

    public String getUnusableReason() {
        return unusableReason;
    }

    public boolean isInstalmentStatus() {
        return instalmentStatus;
    }

    public void setFeeExplanation(String feeExplanation) {
        this.feeExplanation = feeExplanation;
    }

    public void setInstalmentLable(String instalmentLable) {
        this.instalmentLable = instalmentLable;
    }

    public void setInstalmentName(String instalmentName) {
        this.instalmentName = instalmentName;
    }

    public void setInstalmentStatus(boolean instalmentStatus) {
        this.instalmentStatus = instalmentStatus;
    }

    public void setInstalmentTips(String instalmentTips) {
        this.instalmentTips = instalmentTips;
    }

    public void setUnusableReason(String unusableReason) {
        this.unusableReason = unusableReason;
    }

    public static final Creator<PayModesQpInstallmentInfo> CREATOR = new Creator<PayModesQpInstallmentInfo>() {
        @Override
        public PayModesQpInstallmentInfo createFromParcel(Parcel in) {
            return new PayModesQpInstallmentInfo(in);
        }

        @Override
        public PayModesQpInstallmentInfo[] newArray(int size) {
            return new PayModesQpInstallmentInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The status goes fourth, as an int: 1 for true, 0 for false.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.instalmentTips);
        dest.writeString(this.instalmentLable);
        dest.writeString(this.instalmentName);
        dest.writeInt(this.instalmentStatus ? 1 : 0);
        dest.writeString(this.unusableReason);
        dest.writeString(this.feeExplanation);
    }

    /**
     * Read order must match writeToParcel, including the int between the name and the reason.
     */
    protected PayModesQpInstallmentInfo(Parcel in) {
        this.instalmentTips = in.readString();
        this.instalmentLable = in.readString();
        this.instalmentName = in.readString();
        // Any nonzero value reads as true, so only 0 gives false.
        this.instalmentStatus = in.readInt() != 0;
        this.unusableReason = in.readString();
        this.feeExplanation = in.readString();
    }
}
