package com.mivaro.mobile.epa.logonpwdmanager.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支持的验证方式
 */

public class SupportTypeItem implements Parcelable{


    public String code;
    public String msg;

    /**
     * Reads code then msg, the same order writeToParcel writes them. Changing one order without
     * the other swaps the two fields.
     */
    public SupportTypeItem(Parcel in){
        code = in.readString();
        msg = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(msg);
    }

    /**
     * Rebuilds items from a Parcel through the Parcel constructor.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator(){

        @Override
        public Object createFromParcel(Parcel source) {
            return new SupportTypeItem(source);
        }

        @Override
        public SupportTypeItem[] newArray(int size) {
            return new SupportTypeItem[size];
        }
    };

    /**
     * Fields stay null for absent keys or on a JSONException.
     */
    public SupportTypeItem(JSONObject json) {
        try {
            if (json.has("code")) {
                code = json.getString("code");
            }
            if (json.has("msg")) {
                msg = json.getString("msg");
            }
        } catch (JSONException jsonEx) {

        }
    }


    @Override
    public int describeContents() {
        return 0;
    }
}
