package com.mivaro.mobile.epa.oss.e;

import com.mivaro.mobile.epa.NetworkKits.net.other.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：接口返回数据基类
 */
public class BasicBean{
    private JSONObject json;
    private String responseCode;
    private String responseMsg;

    /**
     * Parse errors, including a null json, are logged and swallowed, leaving responseCode and
     * responseMsg null.
     */
    public BasicBean(JSONObject json) {
        this.json = json;
        try {
            parseFields(json);
        } catch (Exception e) {
            LogUtils.e("BasicBean", e.toString());
        }
    }

    public JSONObject getJson() {
        return json;
    }

    /**
     * Called from the constructor, so overrides run before subclass field initializers.
     */
    public void parseFields(JSONObject json) throws JSONException {
        if (json.has("responseCode")) {
            responseCode = json.getString("responseCode");
        }
        if (json.has("responseMsg")) {
            responseMsg = json.getString("responseMsg");
        }
    }

    public String getResponseMsg() {
        return responseMsg;
    }

    public void setJson(JSONObject json) {
        this.json = json;
    }

    public String getResponseCode() {
        return responseCode;
    }
}
