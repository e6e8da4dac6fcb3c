package com.mivaro.mobile.paysdk.pay.cashierpay.model.sdklogin;

import android.os.Parcel;
import android.os.Parcelable;

public class SDKLogin implements Parcelable {
    /**
     * Android looks this up only by the name CREATOR, so it can sit before the field. The parcel
     * holds just the pwdType string.
     */
    public static final Creator<SDKLogin> CREATOR =
            new Creator<SDKLogin>() {
                @Override
                public SDKLogin createFromParcel(Parcel in) {
                    return new SDKLogin(in);
                }

                @Override
                public SDKLogin[] newArray(int size) {
                    return new SDKLogin[size];
                }
            };
    private String pwdType;

    public SDKLogin() {
    }

    private void readFromParcel(Parcel in) {
        this.pwdType = in.readString();
    }

    public String getPwdType() {
        return pwdType;
    }

    public void setPwdType(String pwdType) {
        this.pwdType = pwdType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.pwdType);
    }

    public SDKLogin(Parcel in) {
        this.readFromParcel(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
