package com.mivaro.mobile.epa.lifepaycost.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivaro.mobile.epa.NetworkKits.net.basic.BasicModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * City code and name pair that can be filled from JSON or a parcel.
 */
public class PaymentArea extends BasicModel implements Parcelable {

    private String cityName;
    private String cityCode;

    public PaymentArea(String cityCode, String cityName) {
        this.cityCode = cityCode;
        this.cityName = cityName;
    }

    public String getCityCode() {
        return this.cityCode;
    }

    public String getCityName() {
        return this.cityName;
    }

    @Override
    public void setProperties(JSONObject jsObj) throws JSONException {
        // Only keys that are present overwrite the values given to the constructor.
        if (jsObj.has("cityName")) {
            this.cityName = jsObj.getString("cityName");
        }
        if (jsObj.has("cityCode")) {
            this.cityCode = jsObj.getString("cityCode");
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Code first, then name. The Parcel constructor depends on this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cityCode);
        dest.writeString(this.cityName);
    }

    protected PaymentArea(Parcel in) {
        this.cityCode = in.readString();
        this.cityName = in.readString();
    }

    public static final Creator<PaymentArea> CREATOR = new Creator<PaymentArea>() {
        @Override
        public PaymentArea createFromParcel(Parcel source) {return new PaymentArea(source);}

        @Override
        public PaymentArea[] newArray(int size) {return new PaymentArea[size];}
    };
}
