package com.mivaro.mobile.epa.modifymobile.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * 修改手机号的一种核验方式：code为核验方式编码（二进制串），desc为展示文字，type为方式类型
 */
public class MmCheckMethodModel implements Parcelable {

    public String code;
    public String type;
    public String desc;

    public MmCheckMethodModel(JSONObject json) {
        code = json.optString("code", null);
        desc = json.optString("msg", null);
        type = json.optString("type", code);
    }

    protected MmCheckMethodModel(Parcel in) {
        code = in.readString();
        type = in.readString();
        desc = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(type);
        dest.writeString(desc);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MmCheckMethodModel> CREATOR = new Creator<MmCheckMethodModel>() {
        @Override
        public MmCheckMethodModel createFromParcel(Parcel in) {
            return new MmCheckMethodModel(in);
        }

        @Override
        public MmCheckMethodModel[] newArray(int size) {
            return new MmCheckMethodModel[size];
        }
    };
}
