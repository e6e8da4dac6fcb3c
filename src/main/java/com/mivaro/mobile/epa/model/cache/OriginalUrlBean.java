package com.mivaro.mobile.epa.model.cache;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The no-arg constructor keeps the defaults urlType -1 and urlState 1. Unparceling overwrites
 * both, and the read order must match the write order.
 */
public class OriginalUrlBean implements Parcelable {

    public int urlType = -1;
    public String url;
    public int urlState = 1;

    public OriginalUrlBean() {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.urlType);
        // writeString accepts a null url, and readString returns it as null.
        dest.writeString(this.url);
        dest.writeInt(this.urlState);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected OriginalUrlBean(Parcel in) {
        this.urlType = in.readInt();
        this.url = in.readString();
        this.urlState = in.readInt();
    }

    public static final Creator<OriginalUrlBean> CREATOR = new Creator<OriginalUrlBean>() {
        @Override
        public OriginalUrlBean createFromParcel(Parcel source) {
            return new OriginalUrlBean(source);
        }

        @Override
        public OriginalUrlBean[] newArray(int size) {
            return new OriginalUrlBean[size];
        }
    };
}
