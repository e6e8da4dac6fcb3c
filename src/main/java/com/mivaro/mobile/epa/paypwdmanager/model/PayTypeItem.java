package com.mivaro.mobile.epa.paypwdmanager.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PayTypeItem implements Parcelable {
    public static final Parcelable.Creator<PayTypeItem> CREATOR = new PayTypeItemCreator();

    private String code;
    private String msg;

    public PayTypeItem(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    /**
     * Fields must be read in the order writeToParcel writes them, code then msg.
     */
    public PayTypeItem(Parcel in) {
        code = in.readString();
        msg = in.readString();
    }


    public String getCode() {
        return code;
    }
    public String getMsg() {
        return msg;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Changing this order breaks PayTypeItem(Parcel).
        dest.writeString(code);
        dest.writeString(msg);
    }

}
