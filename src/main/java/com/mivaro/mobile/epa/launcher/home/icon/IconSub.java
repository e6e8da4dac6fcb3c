package com.mivaro.mobile.epa.launcher.home.icon;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 二级Icon 中间层实体类，记载Icon，签名等信息
 */
public class IconSub implements Parcelable {

    /**
     * Fields are read in the exact order writeToParcel writes them: appFunction, isShow, signUrl,
     * signTime. Change both together or the values shift.
     */
    public static final Creator<IconSub> CREATOR = new Creator<IconSub>() {
        @Override
        public IconSub createFromParcel(Parcel source) {
            IconSub appBean = new IconSub();
            appBean.appFunction = source.readString();
            appBean.isShow = source.readInt();
            appBean.signUrl = source.readString();
            appBean.signTime = source.readInt();
            return appBean;
        }

        @Override
        public IconSub[] newArray(int size) {
            return new IconSub[size];
        }
    };

    public String appFunction;
    public int isShow;
    public String signUrl;
    public int signTime;

    public String getAppFunction() {
        return appFunction;
    }

    public int getIsShow() {
        return isShow;
    }

    public String getSignUrl() {
        return signUrl;
    }

    public int getSignTime() {
        return signTime;
    }

    public void setAppFunction(String appFunction) {
        this.appFunction = appFunction;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public void setSignUrl(String signUrl) {
        this.signUrl = signUrl;
    }

    public void setSignTime(int signTime) {
        this.signTime = signTime;
    }

    /**
     * Multi-line dump, one field per line, e.g. "appFunction = zz\nisShow = 1\n...".
     */
    public String makeString() {
        StringBuilder sb = new StringBuilder();
        sb.append("appFunction = ").append(appFunction);
        sb.append("\nisShow = ").append(isShow);
        sb.append("\nsignUrl = ").append(signUrl);
        sb.append("\nsignTime = ").append(signTime);
        return sb.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appFunction);
        dest.writeInt(isShow);
        dest.writeString(signUrl);
        dest.writeInt(signTime);
    }
}
