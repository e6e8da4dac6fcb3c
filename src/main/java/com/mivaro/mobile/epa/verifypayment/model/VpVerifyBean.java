/*
 * Holds the outcome of a pay-password check, filled from a JSON reply and passed between Android
 * components as a Parcelable. The JSON constructor copies only the keys that are present. The
 * Parcel constructor must read fields in exactly the order writeToParcel writes them.
 */
package com.mivaro.mobile.epa.verifypayment.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.kits.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class VpVerifyBean implements Parcelable {

    private String payPwdValidateId;
    private String scene;
    private String action;
    private String responseCode;
    private String responseMsg;

    public VpVerifyBean() {
    }

    /**
     * A JSONException is logged rather than thrown, so callers always get an object, though some
     * fields may still be null.
     */
    public VpVerifyBean(JSONObject json) {
        try {
            fillFromJson(json);
        } catch (JSONException ex) {
            LogUtils.e(ex);
        }
    }

    /**
     * Each field is set only when its key exists, so an absent key leaves the previous value,
     * which is null for a new object.
     */
    protected void fillFromJson(JSONObject json) throws JSONException {
        if (json.has("responseCode")) {
            this.responseCode = CommonUtils2.optJsonString(json, "responseCode");
        }
        if (json.has("responseMsg")) {
            this.responseMsg = CommonUtils2.optJsonString(json, "responseMsg");
        }
        if (json.has("payPwdValidateId")) {
            this.payPwdValidateId = CommonUtils2.optJsonString(json, "payPwdValidateId");
        }
        if (json.has("scene")) {
            this.scene = CommonUtils2.optJsonString(json, "scene");
        }

        if (json.has("action")) {
            this.action = CommonUtils2.optJsonString(json, "action");
        }
    }

    public String getPayPwdValidateId() {
        return payPwdValidateId;
    }

    public String getScene() {
        return scene;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.payPwdValidateId);
        dest.writeString(this.scene);
        dest.writeString(this.action);
        dest.writeString(this.responseCode);
        dest.writeString(this.responseMsg);
    }

    protected VpVerifyBean(Parcel in) {
        this.payPwdValidateId = in.readString();
        this.scene = in.readString();
        this.action = in.readString();
        this.responseCode = in.readString();
        this.responseMsg = in.readString();
    }

    public static final Parcelable.Creator<VpVerifyBean> CREATOR = new Parcelable
            .Creator<VpVerifyBean>() {
        @Override
        public VpVerifyBean createFromParcel(Parcel source) {
            return new VpVerifyBean(source);
        }

        @Override
        public VpVerifyBean[] newArray(int size) {
            return new VpVerifyBean[size];
        }
    };

    public String getAction() {
        return action;
    }
}
