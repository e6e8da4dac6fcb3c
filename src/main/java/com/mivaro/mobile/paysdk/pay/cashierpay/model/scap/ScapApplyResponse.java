package com.mivaro.mobile.paysdk.pay.cashierpay.model.scap;

import android.os.Parcel;
import android.os.Parcelable;

public class ScapApplyResponse implements Parcelable {

    private String dn;
    private String sn;
    private String cerReqId;

    public ScapApplyResponse() {
    }

    /**
     * Reads in the same order writeToParcel writes: dn, sn, cerReqId. All three are strings, so
     * reordering either side silently swaps values instead of failing.
     */
    private void readFromParcel(Parcel in) {
        this.dn = in.readString();
        this.sn = in.readString();
        this.cerReqId = in.readString();
    }

    public static final Creator CREATOR = new Creator() {
        @Override
        public ScapApplyResponse createFromParcel(Parcel in) {
            return new ScapApplyResponse(in);
        }

        @Override
        public ScapApplyResponse[] newArray(int size) {
            return new ScapApplyResponse[size];
        }
    };

    public String getCerReqId() {
        return cerReqId;
    }

    public String getDn() {
        return dn;
    }

    public String getSn() {
        return sn;
    }

    public void setCerReqId(String cerReqId) {
        this.cerReqId = cerReqId;
    }

    public void setDn(String dn) {
        this.dn = dn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    /**
     * A null field is written as a null string and read back as null, so unset fields survive the
     * round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.dn);
        dest.writeString(this.sn);
        dest.writeString(this.cerReqId);
    }

    public ScapApplyResponse(Parcel in) {
        this.readFromParcel(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
