package com.mivaro.webview.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.mivaro.mobile.epa.kits.utils.LogUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上传图片到云存储bean
 */
public class UploadImageBean implements Parcelable {

    /**
     * 选择图片UI所需字段
     */
    private String title;//选择图片弹窗标题
    private String module;//模块号
    private String hint;//上传调用弹窗中的提示信息
    /**
     * 15 applies only when parsed from JSON without maxCount. A null JSON object leaves it at 0.
     */
    private int maxCount;//上传图片最大数量，默认值为15

    /**
     * 上传图片所需字段
     */
    private String objectName;//上传的目录
    private String url;//云存储上传路由
    private String authorization;//执行签名
    private String date;//请求时间
    private String lifeCycle;//存储周期，默认为"0"
    private String cbFunc;

    public String getTitle() {
        return title;
    }

    public String getModule() {
        return module;
    }

    public String getHint() {
        return hint;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public String getObjectName() {
        return objectName;
    }

    public String getUrl() {
        return url;
    }

    public String getAuthorization() {
        return authorization;
    }

    public String getDate() {
        return date;
    }

    public String getLifeCycle() {
        return lifeCycle;
    }

    public String getCbFunc() {
        return cbFunc;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.module);
        dest.writeString(this.hint);
        dest.writeInt(this.maxCount);
        dest.writeString(this.objectName);
        dest.writeString(this.url);
        dest.writeString(this.authorization);
        dest.writeString(this.date);
        dest.writeString(this.lifeCycle);
        dest.writeString(this.cbFunc);
    }

    public static final Creator<UploadImageBean> CREATOR = new Creator<UploadImageBean>() {
        @Override
        public UploadImageBean createFromParcel(Parcel source) {
            return new UploadImageBean(source);
        }

        @Override
        public UploadImageBean[] newArray(int size) {
            return new UploadImageBean[size];
        }
    };

    /**
     * A null object leaves every String field null and maxCount 0, without the JSON defaults.
     */
    private void parse(JSONObject object) throws JSONException {
        if (object == null) {
            return;
        }
        this.title = object.optString("title");
        this.module = object.optString("module");
        JSONArray hint = object.optJSONArray("hint");
        // hint stays null when the key is absent or not an array.
        if (hint != null) {

            // Joins non-empty entries with newlines. For example, ["a","","b"] gives "a\nb".
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < hint.length(); i++) {
                if (!TextUtils.isEmpty((String) hint.get(i))) {
                    stringBuilder.append(hint.get(i));
                    if (i != hint.length() - 1) {
                        stringBuilder.append("\n");
                    } else {
                        // Stopping at the last index only saves one loop check; the loop would end
                        // here anyway.
                        break;
                    }
                }
            }

            // 去掉末尾多余的换行
            if (stringBuilder.length() > 0) {
                // A trailing newline appears when the last entries are empty. ["a","b",""] first
                // builds "a\nb\n", then is trimmed to "a\nb". Only one character is removed.
                String lastChar = stringBuilder.substring(stringBuilder.length() - 1);
                if (lastChar.equals("\n")) {
                    stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                }
            }

            this.hint = stringBuilder.toString();
        }
        this.maxCount = object.optInt("maxCount", 15);
        // The JSON key is all lowercase, unlike the field name.
        this.objectName = object.optString("objectname");
        this.url = object.optString("url");
        this.authorization = object.optString("authorization");
        this.date = object.optString("date");
        // "0" is used when the key is absent.
        this.lifeCycle = object.optString("lifeCycle", "0");
        this.cbFunc = object.optString("cbFunc");
    }

    public UploadImageBean(JSONObject object) {
        try {
            parse(object);
        } catch (JSONException e) {
            LogUtils.e(e);
        }
    }

    /**
     * Reads must follow the exact order of writeToParcel, including the int for maxCount.
     */
    protected UploadImageBean(Parcel in) {
        this.title = in.readString();
        this.module = in.readString();
        this.hint = in.readString();
        this.maxCount = in.readInt();
        this.objectName = in.readString();
        this.url = in.readString();
        this.authorization = in.readString();
        this.date = in.readString();
        this.lifeCycle = in.readString();
        this.cbFunc = in.readString();
    }
}
