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
    private String scpLeadTips;
    private String scpPromotionTips;
    private String scpProtocolName;
    private String scpProtocolUrl;
    private String scpBgPictureUrl;
    private String scpStayLabel;
    private String scpUpdateTips;
    private String singleClickPaySerialNo;

    public SingleClickPayNewLeadInfo() {
    }

    protected SingleClickPayNewLeadInfo(Parcel in) {
        super(in);
        scpPrivilegeList = in.createTypedArrayList(SingleClickPayPrivilegeInfo.CREATOR);
        scpLeadTips = in.readString();
        scpPromotionTips = in.readString();
        scpProtocolName = in.readString();
        scpProtocolUrl = in.readString();
        scpBgPictureUrl = in.readString();
        scpStayLabel = in.readString();
        scpUpdateTips = in.readString();
        singleClickPaySerialNo = in.readString();
    }

    public ArrayList<SingleClickPayPrivilegeInfo> getScpPrivilegeList() {
        return scpPrivilegeList;
    }

    public void setScpPrivilegeList(ArrayList<SingleClickPayPrivilegeInfo> scpPrivilegeList) {
        this.scpPrivilegeList = scpPrivilegeList;
    }

    public String getScpLeadTips() {
        return scpLeadTips;
    }

    public void setScpLeadTips(String scpLeadTips) {
        this.scpLeadTips = scpLeadTips;
    }

    public String getScpPromotionTips() {
        return scpPromotionTips;
    }

    public void setScpPromotionTips(String scpPromotionTips) {
        this.scpPromotionTips = scpPromotionTips;
    }

    public String getScpProtocolName() {
        return scpProtocolName;
    }

    public void setScpProtocolName(String scpProtocolName) {
        this.scpProtocolName = scpProtocolName;
    }

    public String getScpProtocolUrl() {
        return scpProtocolUrl;
    }

    public void setScpProtocolUrl(String scpProtocolUrl) {
        this.scpProtocolUrl = scpProtocolUrl;
    }

    public String getScpBgPictureUrl() {
        return scpBgPictureUrl;
    }

    public void setScpBgPictureUrl(String scpBgPictureUrl) {
        this.scpBgPictureUrl = scpBgPictureUrl;
    }

    public String getScpStayLabel() {
        return scpStayLabel;
    }

    public void setScpStayLabel(String scpStayLabel) {
        this.scpStayLabel = scpStayLabel;
    }

    public String getScpUpdateTips() {
        return scpUpdateTips;
    }

    public void setScpUpdateTips(String scpUpdateTips) {
        this.scpUpdateTips = scpUpdateTips;
    }

    public String getSingleClickPaySerialNo() {
        return singleClickPaySerialNo;
    }

    public void setSingleClickPaySerialNo(String singleClickPaySerialNo) {
        this.singleClickPaySerialNo = singleClickPaySerialNo;
    }

    /**
     * Writes the lead's fields first, then the privileges and the single-click texts, in the order the Parcel constructor
     * reads them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(scpPrivilegeList);
        dest.writeString(scpLeadTips);
        dest.writeString(scpPromotionTips);
        dest.writeString(scpProtocolName);
        dest.writeString(scpProtocolUrl);
        dest.writeString(scpBgPictureUrl);
        dest.writeString(scpStayLabel);
        dest.writeString(scpUpdateTips);
        dest.writeString(singleClickPaySerialNo);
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
