package com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.versiontwo;

import android.os.Parcel;

import com.mivaro.mobile.paysdk.pay.cashierpay.model.pay.PayLeadInfo;

/**
 * Lead of the single-click pay result, filled from the cashier's JSON. It is a PayLeadInfo, so the
 * lead helpers that take one read it as they read any lead.
 */
public class SingleClickPayNewLeadInfo extends PayLeadInfo {

    public SingleClickPayNewLeadInfo() {
    }

    protected SingleClickPayNewLeadInfo(Parcel in) {
        super(in);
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
