package com.mivaro.mobile.paysdk.pay.cashierpay.model;

import android.os.Parcel;

/**
 * The cashier's security state: the kernel's pay-password security bean with what the cashier
 * adds to it (whether a pay password is needed, second-sign and certificate flags, the
 * permissions the user granted), filled from the cashier's JSON.
 */
public class SecurityInfoBean extends com.mivaro.mobile.paysdk.kernel.password.model.SecurityInfoBean {
    private String ifNeedPayPwd;
    private boolean secondSignSimplePass;
    private boolean allNeedCert;
    private UserAuthorizeInfo userAuthorizeInfo;

    public SecurityInfoBean() {
    }

    protected SecurityInfoBean(Parcel in) {
        super(in);
        ifNeedPayPwd = in.readString();
        secondSignSimplePass = in.readByte() != 0;
        allNeedCert = in.readByte() != 0;
        userAuthorizeInfo = in.readParcelable(UserAuthorizeInfo.class.getClassLoader());
    }

    public String getIfNeedPayPwd() {
        return ifNeedPayPwd;
    }

    public void setIfNeedPayPwd(String ifNeedPayPwd) {
        this.ifNeedPayPwd = ifNeedPayPwd;
    }

    public boolean isSecondSignSimplePass() {
        return secondSignSimplePass;
    }

    public void setSecondSignSimplePass(boolean secondSignSimplePass) {
        this.secondSignSimplePass = secondSignSimplePass;
    }

    public boolean isAllNeedCert() {
        return allNeedCert;
    }

    public void setAllNeedCert(boolean allNeedCert) {
        this.allNeedCert = allNeedCert;
    }

    public UserAuthorizeInfo getUserAuthorizeInfo() {
        return userAuthorizeInfo;
    }

    public void setUserAuthorizeInfo(UserAuthorizeInfo userAuthorizeInfo) {
        this.userAuthorizeInfo = userAuthorizeInfo;
    }

    /**
     * Adds the serial number of a certificate just installed to the list, so that the next signed
     * request finds it. A serial already listed is not added twice.
     */
    public void updateCerSeirlNumberList(String certSn) {
        String[] list = getCerSeirlNumberList();
        if (list == null) {
            setCerSeirlNumberList(new String[]{certSn});
            return;
        }
        for (String sn : list) {
            if (sn != null && sn.equals(certSn)) {
                return;
            }
        }
        String[] grown = new String[list.length + 1];
        System.arraycopy(list, 0, grown, 0, list.length);
        grown[list.length] = certSn;
        setCerSeirlNumberList(grown);
    }

    /**
     * Writes the kernel's fields first, then the cashier's, in the order the Parcel constructor
     * reads them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(ifNeedPayPwd);
        dest.writeByte((byte) (secondSignSimplePass ? 1 : 0));
        dest.writeByte((byte) (allNeedCert ? 1 : 0));
        dest.writeParcelable(userAuthorizeInfo, flags);
    }

    public static final Creator<SecurityInfoBean> CREATOR = new Creator<SecurityInfoBean>() {
        @Override
        public SecurityInfoBean createFromParcel(Parcel in) {
            return new SecurityInfoBean(in);
        }

        @Override
        public SecurityInfoBean[] newArray(int size) {
            return new SecurityInfoBean[size];
        }
    };
}
