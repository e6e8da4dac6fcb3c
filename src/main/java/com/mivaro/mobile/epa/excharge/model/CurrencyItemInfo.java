package com.mivaro.mobile.epa.excharge.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * 货币信息：名称、代码、图标地址和所在字母分组。切换页把选中的货币放进 Intent 交回首页。
 */
public class CurrencyItemInfo implements Parcelable {

    public String currencyName;
    public String currencyCode;
    public String imageUrl;
    /** 列表分组（首字母，或"常用"） */
    public String letter;

    public CurrencyItemInfo(String letter, String currencyCode) {
        this.letter = letter;
        this.currencyCode = currencyCode;
    }

    public CurrencyItemInfo(JSONObject json) {
        currencyName = json.optString("currencyName");
        currencyCode = json.optString("currencyCode");
        imageUrl = json.optString("currencyImage");
        letter = json.optString("firstLetter");
    }

    protected CurrencyItemInfo(Parcel in) {
        currencyName = in.readString();
        currencyCode = in.readString();
        imageUrl = in.readString();
        letter = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(currencyName);
        dest.writeString(currencyCode);
        dest.writeString(imageUrl);
        dest.writeString(letter);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CurrencyItemInfo> CREATOR = new Creator<CurrencyItemInfo>() {
        @Override
        public CurrencyItemInfo createFromParcel(Parcel in) {
            return new CurrencyItemInfo(in);
        }

        @Override
        public CurrencyItemInfo[] newArray(int size) {
            return new CurrencyItemInfo[size];
        }
    };
}
