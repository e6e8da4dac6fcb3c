package com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 联动分期附加协议
 */
public class PayModeJointProtocalInfo implements Parcelable {

    //协议主题
    private String protocolTitle;

    //协议正文
    private String protocolProCopy;

    //协议链接
    private String protocolLink;


    /**
     * Like the other three fields, a plain string that may be null. All four are parcelled in
     * declaration order.
     */
    private String protocolSceneCode;

    //用户签约状态
    private String userStatus;

    public PayModeJointProtocalInfo() {
    }

    public String getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(String userStatus) {
        this.userStatus = userStatus;
    }

    public String getProtocolLink() {
        return protocolLink;
    }

    public String getProtocolProCopy() {
        return protocolProCopy;
    }

    public String getProtocolSceneCode() {
        return protocolSceneCode;
    }

    public String getProtocolTitle() {
        return protocolTitle;
    }

    public void setProtocolLink(String protocolLink) {
        this.protocolLink = protocolLink;
    }

    public void setProtocolProCopy(String protocolProCopy) {
        this.protocolProCopy = protocolProCopy;
    }

    public void setProtocolSceneCode(String protocolSceneCode) {
        this.protocolSceneCode = protocolSceneCode;
    }

    public void setProtocolTitle(String protocolTitle) {
        this.protocolTitle = protocolTitle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads, so keep both in step.
        dest.writeString(this.protocolTitle);
        dest.writeString(this.protocolProCopy);
        dest.writeString(this.protocolLink);
        dest.writeString(this.protocolSceneCode);
        dest.writeString(this.userStatus);
    }

    /**
     * Public, unlike the protected Parcel constructors of the other models, so code outside the
     * class can build one straight from a Parcel.
     */
    public PayModeJointProtocalInfo(Parcel in) {
        this.protocolTitle = in.readString();
        this.protocolProCopy = in.readString();
        this.protocolLink = in.readString();
        this.protocolSceneCode = in.readString();
        this.userStatus = in.readString();
    }

    public static final Parcelable.Creator<PayModeJointProtocalInfo> CREATOR = new Parcelable.Creator<PayModeJointProtocalInfo>() {
        @Override
        public PayModeJointProtocalInfo createFromParcel(Parcel source) {
            return new PayModeJointProtocalInfo(source);
        }

        @Override
        public PayModeJointProtocalInfo[] newArray(int size) {
            return new PayModeJointProtocalInfo[size];
        }
    };
}
