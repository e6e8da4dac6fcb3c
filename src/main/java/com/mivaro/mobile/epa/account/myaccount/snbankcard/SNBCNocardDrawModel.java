package com.mivaro.mobile.epa.account.myaccount.snbankcard;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @desc 对应某一张银行卡的无卡取款相关信息
 */
public class SNBCNocardDrawModel implements android.os.Parcelable {
    /**
     * The default "无" holds only for the no-arg constructor. The Parcel constructor replaces it
     * with whatever was written, null included.
     */
    private String mBankName = "无";
    private String mCardIconUrl;
    // 卡尾号
    private String mTailNo;
    // 单日限额
    private String mDayLimit;
    // 单笔限额
    private String mSingleLimit;

    @SuppressWarnings("unchecked")
    public static final Creator<SNBCNocardDrawModel> CREATOR = new Creator() {
        public Object createFromParcel(Parcel parcel) {
            return new SNBCNocardDrawModel(parcel);
        }

        public Object[] newArray(int size) {
            return new SNBCNocardDrawModel[size];
        }
    };

    public String getBankName() {
        return mBankName;
    }

    public String getCardIconUrl() {
        return mCardIconUrl;
    }

    public String getDayLimit() {
        return mDayLimit;
    }

    /**
     * Limits are kept as strings. The draw page compares the single limit with
     * AmountUtils.compare.
     */
    public String getSingleLimit() {
        return mSingleLimit;
    }

    public String getTailNo() {
        return mTailNo;
    }

    public void setBankName(String bankName) {
        this.mBankName = bankName;
    }

    public void setCardIconUrl(String cardIcon) {
        this.mCardIconUrl = cardIcon;
    }

    /**
     * 单日限额
     */
    public void setDayLimit(String dayLimit) {
        this.mDayLimit = dayLimit;
    }

    /**
     * 单笔限额
     */
    public void setSingleLimit(String singleLimit) {
        this.mSingleLimit = singleLimit;
    }

    /**
     * 卡尾号
     */
    public void setTailNo(String tailNo) {
        this.mTailNo = tailNo;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the Parcel constructor exactly: bank name, tail number, day
     * limit, single limit, icon URL. Reordering only one side silently swaps the values.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(mBankName);
        parcel.writeString(mTailNo);
        parcel.writeString(mDayLimit);
        parcel.writeString(mSingleLimit);
        parcel.writeString(mCardIconUrl);
    }

    public SNBCNocardDrawModel() {
    }

    public SNBCNocardDrawModel(String bankName) {
        mBankName = bankName;
    }

    /**
     * Fields are read in the order writeToParcel wrote them.
     */
    public SNBCNocardDrawModel(Parcel parcel) {
        super();
        mBankName = parcel.readString();
        mTailNo = parcel.readString();
        mDayLimit = parcel.readString();
        mSingleLimit = parcel.readString();
        mCardIconUrl = parcel.readString();
    }
}
