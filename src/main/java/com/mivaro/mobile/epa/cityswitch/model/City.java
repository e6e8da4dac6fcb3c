package com.mivaro.mobile.epa.cityswitch.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivaro.mobile.epa.common.helper.CommonUtils2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 城市
 */
public class City implements Parcelable {

    /**
     * 城市编码
     */
    public String cityCode;
    /**
     * 市的简拼
     */
    public String jianpin;
    /**
     * 城市名字
     */
    public String name;
    /**
     * 拼音
     */
    public String pinyin;
    /**
     * 拼音首字母
     */
    public String firstSpell;


    /**
     * 从JSON中读取城市字段
     *
     * @param object
     * @throws JSONException
     */
    public void fillFromJson(JSONObject object) throws JSONException {
        // A null object leaves every field unchanged.
        if (object == null) {
            return;
        }
        // The JSON keys are lower-case ("citycode", "firstspell"), unlike the camel-case field
        // names.
        this.cityCode = CommonUtils2.getJsonStringQuietly(object, "citycode");
        this.jianpin = CommonUtils2.getJsonStringQuietly(object, "jianpin");
        this.name = CommonUtils2.getJsonStringQuietly(object, "name");
        this.pinyin = CommonUtils2.getJsonStringQuietly(object, "pinyin");
        this.firstSpell = CommonUtils2.getJsonStringQuietly(object, "firstspell");

    }

    public City() {
    }

    /**
     * Used by CityList for its placeholder header rows, where only name and pinyin are set and the
     * other fields stay null.
     */
    public City(String name, String pinyin) {
        this.name = name;
        this.pinyin = pinyin;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in City(Parcel). A new field has to be added
        // at the same position in both.
        dest.writeString(this.cityCode);
        dest.writeString(this.jianpin);
        dest.writeString(this.name);
        dest.writeString(this.pinyin);
        dest.writeString(this.firstSpell);
    }

    protected City(Parcel in) {
        this.cityCode = in.readString();
        this.jianpin = in.readString();
        this.name = in.readString();
        this.pinyin = in.readString();
        this.firstSpell = in.readString();
    }

    public static final Creator<City> CREATOR = new Creator<City>() {
        public City createFromParcel(Parcel source) {
            return new City(source);
        }

        public City[] newArray(int size) {
            return new City[size];
        }
    };
}
