package com.mivaro.mobile.paysdk.pay.cashierpay.model.scap;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable holder for one string. writeToParcel and readFromParcel must each handle that single
 * string, or unparceling reads the wrong data.
 */
public class ScapActivateResponse implements Parcelable {

    private String signCertPem;

    public ScapActivateResponse() {
    }

    private void readFromParcel(Parcel in) {
        this.signCertPem = in.readString();
    }

    /**
     * Android looks this field up by the name CREATOR when rebuilding the object from a Parcel, so
     * renaming or removing it breaks unparceling.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public ScapActivateResponse createFromParcel(Parcel in) {
            return new ScapActivateResponse(in);
        }

        @Override
        public ScapActivateResponse[] newArray(int size) {
            return new ScapActivateResponse[size];
        }
    };

    public String getSignCertPem() {
        return signCertPem;
    }

    public void setSignCertPem(String signCertPem) {
        this.signCertPem = signCertPem;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.signCertPem);
    }

    public ScapActivateResponse(Parcel in) {
        this.readFromParcel(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
