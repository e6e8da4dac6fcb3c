package com.mivaro.webview.bean;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.mivaro.mobile.epa.kits.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:标题栏颜色设置bean
 */
public class TitleBarColorBean implements Parcelable {

    /**
     * Each color is either "" or a string that Color.parseColor accepted, such as "#000000".
     */
    private String bgColor = "";//背景颜色，格式：#000000
    private String textColor = "";//文字颜色，格式：#000000

    public String getBgColor() {
        return bgColor;
    }

    public String getTextColor() {
        return textColor;
    }

    public TitleBarColorBean() {
        bgColor = "";
        textColor = "";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.bgColor);
        dest.writeString(this.textColor);
    }

    public static final Creator<TitleBarColorBean> CREATOR = new Creator<TitleBarColorBean>() {
        @Override
        public TitleBarColorBean createFromParcel(Parcel source) {
            return new TitleBarColorBean(source);
        }

        @Override
        public TitleBarColorBean[] newArray(int size) {
            return new TitleBarColorBean[size];
        }
    };

    /**
     * A missing, empty or unparsable color becomes "". A null object leaves both fields at their
     * "" defaults.
     */
    private void parse(JSONObject object) throws JSONException {
        if (object == null) {
            return;
        }
        String bgColor = object.optString("bgColor");
        if (!TextUtils.isEmpty(bgColor)) {
            try {
                // The result is discarded; the call only validates the string, and a failure is
                // caught below.
                Color.parseColor(bgColor);
                this.bgColor = bgColor;
            } catch (Exception e) {
                LogUtils.logException(e);
                this.bgColor = "";
            }
        } else {
            this.bgColor = "";
        }
        String textColor = object.optString("textColor");
        if (!TextUtils.isEmpty(textColor)) {
            try {
                Color.parseColor(textColor);
                this.textColor = textColor;
            } catch (Exception e) {
                LogUtils.logException(e);
                this.textColor = "";
            }
        } else {
            this.textColor = "";
        }
    }

    /**
     * Parse errors are logged, not thrown, so the bean always comes out usable with "" colors.
     */
    public TitleBarColorBean(JSONObject object) {
        try {
            parse(object);
        } catch (JSONException e) {
            LogUtils.e(e);
        }
    }

    /**
     * Reads must follow the exact order of writeToParcel.
     */
    protected TitleBarColorBean(Parcel in) {
        this.bgColor = in.readString();
        this.textColor = in.readString();
    }

}
