package com.mivaro.mobile.paysdk.pay.qpayfirst.model;

import android.os.Parcel;
import android.os.Parcelable;

public class BannerInfo implements Parcelable {
    /**
     * Public fields with getters but no setters, so they are filled by direct assignment or from a
     * Parcel.
     */
    public String bannerImage;//banner图片地址
    public String applyUrl;// 申请信⽤用卡链接地址
    public String signWithOutCardNoUnimark;// ⽆无卡协议签约分隔符

    /**
     * Must read in the same order writeToParcel writes: image, apply link, then separator.
     */
    private void readFromParcel(Parcel in) {
        bannerImage = in.readString();
        applyUrl = in.readString();
        signWithOutCardNoUnimark = in.readString();
    }

    public String getApplyUrl() {
        return this.applyUrl;
    }

    public String getBannerImage() {
        return this.bannerImage;
    }

    public String getSignWithOutCardNoUnimark() {
        return this.signWithOutCardNoUnimark;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bannerImage);
        dest.writeString(applyUrl);
        dest.writeString(signWithOutCardNoUnimark);
    }

    public static final Creator<BannerInfo> CREATOR = new Creator<BannerInfo>() {
        @Override
        public BannerInfo createFromParcel(Parcel in) {
            return new BannerInfo(in);
        }

        @Override
        public BannerInfo[] newArray(int size) {
            return new BannerInfo[size];
        }
    };

    /**
     * Filling is delegated to readFromParcel so the read order lives in one place.
     */
    public BannerInfo(Parcel source) {
        readFromParcel(source);
    }

    public BannerInfo() {
    }
}
