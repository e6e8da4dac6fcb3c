package com.mivaro.mobile.epa.cityswitch.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivaro.mobile.epa.response.BaseResponse2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A city code and name pair, filled from the constructor, from JSON or from a Parcel.
 */
public class PaymentArea extends BaseResponse2 implements Parcelable {

    //城市编码
    private String cityCode;
    //城市名称
    private String cityName;

    public PaymentArea(String cityCode, String cityName) {
        this.cityCode = cityCode;
        this.cityName = cityName;
    }

    @Override
    public void setProperties(JSONObject json) throws JSONException {
        // Each field is overwritten only when its key is present. Otherwise the earlier value is
        // kept.
        if (json.has("cityName")) {
            this.cityName = json.getString("cityName");
        }
        if (json.has("cityCode")) {
            this.cityCode = json.getString("cityCode");
        }
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // The order cityCode then cityName must match PaymentArea(Parcel).
        dest.writeString(this.cityCode);
        dest.writeString(this.cityName);
    }

    protected PaymentArea(Parcel in) {
        this.cityCode = in.readString();
        this.cityName = in.readString();
    }

    public static final Creator<PaymentArea> CREATOR = new Creator<PaymentArea>() {
        public PaymentArea createFromParcel(Parcel source) {
            return new PaymentArea(source);
        }

        public PaymentArea[] newArray(int size) {
            return new PaymentArea[size];
        }
    };
}
