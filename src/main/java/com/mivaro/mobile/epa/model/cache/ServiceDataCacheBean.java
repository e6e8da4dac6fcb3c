package com.mivaro.mobile.epa.model.cache;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.mivaro.mobile.epa.utils.PbeCrypto;

/**
 * Service data-cache bean
 */
public class ServiceDataCacheBean implements Parcelable {

    public String encodedName;
    public String encodedValue;
    public String path;
    public long createTime;
    /**
     * Stays 0 unless it is set or read from a parcel.
     */
    public long expireTime = 0;
    public long lastAccessTime;

    /**
     * Null or empty encodedName yields "" without calling PbeCrypto.md5Hex.
     */
    public String getDecodedName() {
        if (TextUtils.isEmpty(encodedName)) {
            return "";
        }
        return PbeCrypto.md5Hex(encodedName);
    }

    /**
     * Null or empty encodedValue yields "" without calling PbeCrypto.md5Hex.
     */
    public String getDecodedValue() {
        if (TextUtils.isEmpty(encodedValue)) {
            return "";
        }
        return PbeCrypto.md5Hex(encodedValue);
    }

    public ServiceDataCacheBean() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Three strings, then three longs. The parcel constructor must read them in exactly this
     * order, or values shift between fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.encodedName);
        dest.writeString(this.encodedValue);
        dest.writeString(this.path);
        dest.writeLong(this.createTime);
        dest.writeLong(this.expireTime);
        dest.writeLong(this.lastAccessTime);
    }

    protected ServiceDataCacheBean(Parcel in) {
        this.encodedName = in.readString();
        this.encodedValue = in.readString();
        this.path = in.readString();
        this.createTime = in.readLong();
        this.expireTime = in.readLong();
        this.lastAccessTime = in.readLong();
    }

    public static final Parcelable.Creator<ServiceDataCacheBean> CREATOR = new Parcelable.Creator<ServiceDataCacheBean>() {
        @Override
        public ServiceDataCacheBean createFromParcel(Parcel source) {
            return new ServiceDataCacheBean(source);
        }

        @Override
        public ServiceDataCacheBean[] newArray(int size) {
            return new ServiceDataCacheBean[size];
        }
    };
}
