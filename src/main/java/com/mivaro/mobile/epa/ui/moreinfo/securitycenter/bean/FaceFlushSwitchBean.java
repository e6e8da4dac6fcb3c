package com.mivaro.mobile.epa.ui.moreinfo.securitycenter.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivaro.mobile.epa.response.ApiResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class FaceFlushSwitchBean extends ApiResponse implements Parcelable {
    public String actionCount;

    public String openFaceLogin;

    public String faceLoginStatus;

    public String responseCode;

    public String responseMsg;

    @Override
    public String getResponseCode() {
        return responseCode;
    }

    @Override
    public String getResponseMsg() {
        return responseMsg;
    }

    public FaceFlushSwitchBean(JSONObject json) {
        super(json);

    }

    protected FaceFlushSwitchBean(Parcel in) {
        this.actionCount = in.readString();
        this.openFaceLogin = in.readString();
        this.faceLoginStatus = in.readString();
        this.responseCode = in.readString();
        this.responseMsg = in.readString();
    }

    @Override
    public void setResponseCode(String responseCode) {
        this.responseCode=responseCode;
    }

    @Override
    protected void setProperties(JSONObject json) throws JSONException {
        super.setProperties(json);
        if (json.has("actionCount")) {
            actionCount = json.getString("actionCount");
        }

        if (json.has("isOpenFaceLogin")) {
            openFaceLogin = json.getString("isOpenFaceLogin");
        }

        if (json.has("faceLoginStatus")) {
            faceLoginStatus = json.getString("faceLoginStatus");
        }

        if (json.has("responseCode")) {
            responseCode = json.getString("responseCode");
        }

        if (json.has("responseMsg")) {
            responseMsg = json.getString("responseMsg");
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.actionCount);
        dest.writeString(this.openFaceLogin);
        dest.writeString(this.faceLoginStatus);
        dest.writeString(this.responseCode);
        dest.writeString(this.responseMsg);
    }

    public static final Creator<FaceFlushSwitchBean> CREATOR = new Creator<FaceFlushSwitchBean>() {
        @Override
        public FaceFlushSwitchBean createFromParcel(Parcel source) {
            return new FaceFlushSwitchBean(source);
        }

        @Override
        public FaceFlushSwitchBean[] newArray(int size) {
            return new FaceFlushSwitchBean[size];
        }
    };
}
