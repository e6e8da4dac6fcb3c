package com.mivaro.mobile.paysdk.pay.cashierpay.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Account of the paying user in the cashier response, filled from its JSON and carried in a Parcel.
 */
public class AccountInfoBean implements Parcelable {
    private String userAccount;
    private String userName;
    private String nickName;
    private String accountNo;
    private boolean isActivate;
    private String aliasType;
    private boolean isBindPhone;

    public AccountInfoBean() {
    }

    protected AccountInfoBean(Parcel in) {
        userAccount = in.readString();
        userName = in.readString();
        nickName = in.readString();
        accountNo = in.readString();
        isActivate = in.readByte() != 0;
        aliasType = in.readString();
        isBindPhone = in.readByte() != 0;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public boolean isIsActivate() {
        return isActivate;
    }

    public void setIsActivate(boolean isActivate) {
        this.isActivate = isActivate;
    }

    public String getAliasType() {
        return aliasType;
    }

    public void setAliasType(String aliasType) {
        this.aliasType = aliasType;
    }

    public boolean isIsBindPhone() {
        return isBindPhone;
    }

    public void setIsBindPhone(boolean isBindPhone) {
        this.isBindPhone = isBindPhone;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in the order the Parcel constructor reads them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userAccount);
        dest.writeString(userName);
        dest.writeString(nickName);
        dest.writeString(accountNo);
        dest.writeByte(isActivate ? (byte) 1 : (byte) 0);
        dest.writeString(aliasType);
        dest.writeByte(isBindPhone ? (byte) 1 : (byte) 0);
    }

    public static final Creator<AccountInfoBean> CREATOR = new Creator<AccountInfoBean>() {
        @Override
        public AccountInfoBean createFromParcel(Parcel in) {
            return new AccountInfoBean(in);
        }

        @Override
        public AccountInfoBean[] newArray(int size) {
            return new AccountInfoBean[size];
        }
    };
}
