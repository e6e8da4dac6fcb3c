package com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay;

import android.os.Parcel;
import android.os.Parcelable;

public class SingleClickPayCirclePayInfo implements Parcelable {

    /**
     * Status codes are strings, so they are compared with equals against payStatus, not ==.
     */
    public static final String SINGLE_PAY_STATUS_SUCCESS = "0";
    public static final String SINGLE_PAY_STATUS_FAILED = "1";
    //支付中
    public static final String SINGLE_PAY_STATUS_PAYING = "2";
    public static final String SINGLE_PAY_STATUS_OK = "3";
    public static final String SINGLE_PAY_STATUS_PAYFAILED = "4";


    private String bankName;
    private String cardNo;
    private String failCopywriter;
    private int payIndex;
    private String payStatus;

    /**
     * Starts at 3 for new objects and for those rebuilt from a Parcel, because animatorStatus is
     * neither parcelled nor copied.
     */
    private int animatorStatus = 3;

    private String payResult;


    public SingleClickPayCirclePayInfo() {

    }

    /**
     * Copies the display and status fields from other, which must not be null. animatorStatus
     * keeps its own value, so refreshing data does not reset it.
     */
    public void copyData(SingleClickPayCirclePayInfo other) {
        this.bankName = other.getBankName();
        this.cardNo = other.getCardNo();
        this.failCopywriter = other.getFailCopywriter();
        this.payIndex = other.getPayIndex();
        this.payStatus = other.getPayStatus();
        this.payResult = other.getPayResult();
    }

    public int getAnimatorStatus() {
        return animatorStatus;
    }

    public String getBankName() {
        return bankName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getFailCopywriter() {
        return failCopywriter;
    }

    public int getPayIndex() {
        return payIndex;
    }

    public String getPayResult() {
        return payResult;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public void setAnimatorStatus(int animatorStatus) {
        this.animatorStatus = animatorStatus;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setFailCopywriter(String failCopywriter) {
        this.failCopywriter = failCopywriter;
    }

    public void setPayIndex(int payIndex) {
        this.payIndex = payIndex;
    }

    public void setPayResult(String payResult) {
        this.payResult = payResult;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SingleClickPayCirclePayInfo> CREATOR = new Creator<SingleClickPayCirclePayInfo>() {
        @Override
        public SingleClickPayCirclePayInfo createFromParcel(Parcel in) {
            return new SingleClickPayCirclePayInfo(in);
        }

        @Override
        public SingleClickPayCirclePayInfo[] newArray(int size) {
            return new SingleClickPayCirclePayInfo[size];
        }
    };

    /**
     * Writes five fields only. payResult and animatorStatus are left out, so a rebuilt object has
     * payResult null and animatorStatus 3. The order must match the protected constructor.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(bankName);
        parcel.writeString(cardNo);
        parcel.writeString(failCopywriter);
        parcel.writeInt(payIndex);
        parcel.writeString(payStatus);
    }

    /**
     * Reads in writeToParcel order. The int payIndex sits fourth, between the strings.
     */
    protected SingleClickPayCirclePayInfo(Parcel in) {
        bankName = in.readString();
        cardNo = in.readString();
        failCopywriter = in.readString();
        payIndex = in.readInt();
        payStatus = in.readString();
    }
}
