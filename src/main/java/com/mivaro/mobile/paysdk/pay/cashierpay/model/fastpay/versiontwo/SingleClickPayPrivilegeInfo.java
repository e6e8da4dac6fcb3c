package com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One privilege of single-click pay shown on its guide pages (name, text, logo), filled from the cashier's JSON.
 */
public class SingleClickPayPrivilegeInfo implements Parcelable {
    private String scpPrivilegeName;
    private String scpPrivilegeDesc;
    private String scpPrivilegeLogoUrl;

    public SingleClickPayPrivilegeInfo() {
    }

    protected SingleClickPayPrivilegeInfo(Parcel in) {
        scpPrivilegeName = in.readString();
        scpPrivilegeDesc = in.readString();
        scpPrivilegeLogoUrl = in.readString();
    }

    public String getScpPrivilegeName() {
        return scpPrivilegeName;
    }

    public void setScpPrivilegeName(String scpPrivilegeName) {
        this.scpPrivilegeName = scpPrivilegeName;
    }

    public String getScpPrivilegeDesc() {
        return scpPrivilegeDesc;
    }

    public void setScpPrivilegeDesc(String scpPrivilegeDesc) {
        this.scpPrivilegeDesc = scpPrivilegeDesc;
    }

    public String getScpPrivilegeLogoUrl() {
        return scpPrivilegeLogoUrl;
    }

    public void setScpPrivilegeLogoUrl(String scpPrivilegeLogoUrl) {
        this.scpPrivilegeLogoUrl = scpPrivilegeLogoUrl;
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
        dest.writeString(scpPrivilegeName);
        dest.writeString(scpPrivilegeDesc);
        dest.writeString(scpPrivilegeLogoUrl);
    }

    public static final Creator<SingleClickPayPrivilegeInfo> CREATOR = new Creator<SingleClickPayPrivilegeInfo>() {
        @Override
        public SingleClickPayPrivilegeInfo createFromParcel(Parcel in) {
            return new SingleClickPayPrivilegeInfo(in);
        }

        @Override
        public SingleClickPayPrivilegeInfo[] newArray(int size) {
            return new SingleClickPayPrivilegeInfo[size];
        }
    };
}
