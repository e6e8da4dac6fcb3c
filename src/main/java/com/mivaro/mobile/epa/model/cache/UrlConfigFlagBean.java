package com.mivaro.mobile.epa.model.cache;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The no-arg constructor starts disabled with configVersion -1. The parcel carries one byte then
 * one int, and the reads must follow that order.
 */
public class UrlConfigFlagBean implements Parcelable {

    public boolean enabled = false;
    public int configVersion = -1;

    public UrlConfigFlagBean() {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.enabled ? (byte) 1 : (byte) 0);
        dest.writeInt(this.configVersion);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected UrlConfigFlagBean(Parcel in) {
        // Any nonzero byte reads back as enabled.
        this.enabled = in.readByte() != 0;
        this.configVersion = in.readInt();
    }

    public static final Creator<UrlConfigFlagBean> CREATOR = new Creator<UrlConfigFlagBean>() {
        @Override
        public UrlConfigFlagBean createFromParcel(Parcel source) {
            return new UrlConfigFlagBean(source);
        }

        @Override
        public UrlConfigFlagBean[] newArray(int size) {
            return new UrlConfigFlagBean[size];
        }
    };
}
