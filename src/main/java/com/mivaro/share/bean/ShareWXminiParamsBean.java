/*
 * Carries the parameters for a mini-program launch. It is filled from a JSON object or from a
 * Parcel and written back to a Parcel.
 */
package com.mivaro.share.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareWXminiParamsBean implements Parcelable {
    public String userName;
    public String path;
    public String hdImageUrl;
    public boolean withShareTicket;
    public int miniprogramType;

    public static final Creator<ShareWXminiParamsBean> CREATOR = new Creator<ShareWXminiParamsBean>() {
        public ShareWXminiParamsBean createFromParcel(Parcel in) {
            return new ShareWXminiParamsBean(in);
        }

        public ShareWXminiParamsBean[] newArray(int size) {
            return new ShareWXminiParamsBean[size];
        }
    };

    public ShareWXminiParamsBean(Parcel in) {
        this.userName = in.readString();
        this.path = in.readString();
        this.hdImageUrl = in.readString();
        // withShareTicket travels as one byte, 1 for true and 0 for false, matching writeToParcel.
        this.withShareTicket = in.readByte() != 0;
        this.miniprogramType = in.readInt();
    }

    public void writeToParcel(Parcel dest, int flags) {
        // The write order must equal the read order in the Parcel constructor: three strings, the
        // flag byte, then the int.
        dest.writeString(this.userName);
        dest.writeString(this.path);
        dest.writeString(this.hdImageUrl);
        dest.writeByte(this.withShareTicket ? (byte) 1 : (byte) 0);
        dest.writeInt(this.miniprogramType);
    }

    public int describeContents() {
        return 0;
    }

    public ShareWXminiParamsBean() {
    }

    public ShareWXminiParamsBean(JSONObject jsonObject) {
        // A null object leaves every field at its default: null strings, false and 0.
        if (jsonObject == null) {
            return;
        }
        try {
            if (jsonObject.has("userName")) {
                this.userName = jsonObject.getString("userName");
            }
            if (jsonObject.has("path")) {
                this.path = jsonObject.getString("path");
            }
            if (jsonObject.has("hdImageUrl")) {
                this.hdImageUrl = jsonObject.getString("hdImageUrl");
            }
            if (jsonObject.has("withShareTicket")) {
                // Only text equal to "true", in any letter case, sets the flag; any other value
                // leaves it false.
                this.withShareTicket = "true".equalsIgnoreCase(jsonObject.getString("withShareTicket"));
            }
            if (jsonObject.has("miniprogramType")) {
                // If this value is not numeric, getInt throws and the catch below ends parsing,
                // keeping the fields already read above.
                this.miniprogramType = jsonObject.getInt("miniprogramType");
            }
        } catch (JSONException e) {

        }
    }
}
