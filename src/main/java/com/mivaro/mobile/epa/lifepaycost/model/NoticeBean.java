package com.mivaro.mobile.epa.lifepaycost.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivaro.mobile.epa.kits.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName NoticeBean
 * @Description 缴费通知栏
 */

public class NoticeBean implements Parcelable {
    private String responseCode; // 结果码
    private String responseMsg; // 当前情况结果信息

    private String aname; // 通知标题
    private String url; // 通知标题链接地址
    private String adesc; // 通知内容

    public String getResponseCode() {
        return responseCode;
    }

    public String getResponseMsg() {
        return responseMsg;
    }

    public String getAname() {
        return aname;
    }

    public String getAdesc() {
        return adesc;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Five strings. The Parcel constructor reads them back in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.responseCode);
        dest.writeString(this.responseMsg);
        dest.writeString(this.aname);
        dest.writeString(this.url);
        dest.writeString(this.adesc);
    }

    public NoticeBean() {
    }

    protected void parseFromJson(JSONObject jsObj) throws JSONException {
        // Always set to "0000" on parse, whatever the JSON contains.
        this.responseCode = "0000";
        // The key is matched with a capital R, "ResponseMsg". A "responseMsg" key is not read.
        if (jsObj.has("ResponseMsg")) {
            this.responseMsg = jsObj.getString("ResponseMsg");
        }
        if (jsObj.has("adesc")) {
            this.adesc = jsObj.getString("adesc");
        }
        if (jsObj.has("aname")) {
            this.aname = jsObj.getString("aname");
        }
        if (jsObj.has("url")) {
            this.url = jsObj.getString("url");
        }
    }

    /**
     * A JSONException is only logged, so the bean may hold just the fields parsed before the
     * failure.
     */
    public NoticeBean(JSONObject jsonObject) {
        try {
            parseFromJson(jsonObject);
        } catch (JSONException e) {
            LogUtils.e(e);
        }
    }

    protected NoticeBean(Parcel in) {
        this.responseCode = in.readString();
        this.responseMsg = in.readString();
        this.aname = in.readString();
        this.url = in.readString();
        this.adesc = in.readString();
    }

    public static final Creator<NoticeBean> CREATOR = new Creator<NoticeBean>() {
        @Override
        public NoticeBean createFromParcel(Parcel source) {return new NoticeBean(source);}

        @Override
        public NoticeBean[] newArray(int size) {return new NoticeBean[size];}
    };
}
