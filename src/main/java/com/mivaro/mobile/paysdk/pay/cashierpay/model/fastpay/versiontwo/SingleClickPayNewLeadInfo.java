package com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo;

import android.os.Parcel;

import com.mivaro.mobile.paysdk.pay.cashierpay.model.pay.PayLeadInfo;

import java.util.ArrayList;

/**
 * Lead of the single-click pay result, filled from the cashier's JSON. It is a PayLeadInfo, so the
 * lead helpers that take one read it as they read any lead; the single-click guide pages also list
 * its privileges.
 */
public class SingleClickPayNewLeadInfo extends PayLeadInfo {
    private ArrayList<SingleClickPayPrivilegeInfo> scpPrivilegeList;

    public SingleClickPayNewLeadInfo() {
    }

    protected SingleClickPayNewLeadInfo(Parcel in) {
        super(in);
        scpPrivilegeList = in.createTypedArrayList(SingleClickPayPrivilegeInfo.CREATOR);
    }

    public ArrayList<SingleClickPayPrivilegeInfo> getScpPrivilegeList() {
        return scpPrivilegeList;
    }

    public void setScpPrivilegeList(ArrayList<SingleClickPayPrivilegeInfo> scpPrivilegeList) {
        this.scpPrivilegeList = scpPrivilegeList;
    }

    /**
     * Writes the lead's fields first, then the privileges, in the order the Parcel constructor
     * reads them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(scpPrivilegeList);
    }

    public static final Creator<SingleClickPayNewLeadInfo> CREATOR = new Creator<SingleClickPayNewLeadInfo>() {
        @Override
        public SingleClickPayNewLeadInfo createFromParcel(Parcel in) {
            return new SingleClickPayNewLeadInfo(in);
        }

        @Override
        public SingleClickPayNewLeadInfo[] newArray(int size) {
            return new SingleClickPayNewLeadInfo[size];
        }
    };
}
