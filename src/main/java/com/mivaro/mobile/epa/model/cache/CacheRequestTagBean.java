package com.mivaro.mobile.epa.model.cache;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Each boolean travels as one byte, and the constructor must read them in the order writeToParcel
 * writes them.
 */
public class CacheRequestTagBean implements Parcelable {

    public boolean hasCache = false;
    public boolean needsRefresh = false;

    public CacheRequestTagBean() {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.hasCache ? (byte) 1 : (byte) 0);
        dest.writeByte(this.needsRefresh ? (byte) 1 : (byte) 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected CacheRequestTagBean(Parcel in) {
        // Any nonzero byte reads back as true.
        this.hasCache = in.readByte() != 0;
        this.needsRefresh = in.readByte() != 0;
    }

    public static final Creator<CacheRequestTagBean> CREATOR = new Creator<CacheRequestTagBean>() {
        @Override
        public CacheRequestTagBean createFromParcel(Parcel source) {
            return new CacheRequestTagBean(source);
        }

        @Override
        public CacheRequestTagBean[] newArray(int size) {
            return new CacheRequestTagBean[size];
        }
    };
}
