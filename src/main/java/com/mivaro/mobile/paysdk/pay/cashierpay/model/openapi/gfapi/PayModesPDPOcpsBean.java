package com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.gfapi;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One one-click pay title row: icon and two lines of text.
 * Filled by fastjson from the reply (public setters) and passed between the sheet pages as a
 * Parcelable.
 */
public class PayModesPDPOcpsBean implements Parcelable {

    private String ocpsDetailTitleIconUrl;// 图标
    private String ocpsDetailTitleTipsOne;// 标题
    private String ocpsDetailTitleTipsTwo;// 说明

    public PayModesPDPOcpsBean() {
    }

    protected PayModesPDPOcpsBean(Parcel in) {
        ocpsDetailTitleIconUrl = in.readString();
        ocpsDetailTitleTipsOne = in.readString();
        ocpsDetailTitleTipsTwo = in.readString();
    }

    public String getOcpsDetailTitleIconUrl() {
        return ocpsDetailTitleIconUrl;
    }

    public void setOcpsDetailTitleIconUrl(String ocpsDetailTitleIconUrl) {
        this.ocpsDetailTitleIconUrl = ocpsDetailTitleIconUrl;
    }

    public String getOcpsDetailTitleTipsOne() {
        return ocpsDetailTitleTipsOne;
    }

    public void setOcpsDetailTitleTipsOne(String ocpsDetailTitleTipsOne) {
        this.ocpsDetailTitleTipsOne = ocpsDetailTitleTipsOne;
    }

    public String getOcpsDetailTitleTipsTwo() {
        return ocpsDetailTitleTipsTwo;
    }

    public void setOcpsDetailTitleTipsTwo(String ocpsDetailTitleTipsTwo) {
        this.ocpsDetailTitleTipsTwo = ocpsDetailTitleTipsTwo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ocpsDetailTitleIconUrl);
        dest.writeString(ocpsDetailTitleTipsOne);
        dest.writeString(ocpsDetailTitleTipsTwo);
    }

    public static final Creator<PayModesPDPOcpsBean> CREATOR = new Creator<PayModesPDPOcpsBean>() {
        @Override
        public PayModesPDPOcpsBean createFromParcel(Parcel in) {
            return new PayModesPDPOcpsBean(in);
        }

        @Override
        public PayModesPDPOcpsBean[] newArray(int size) {
            return new PayModesPDPOcpsBean[size];
        }
    };
}
