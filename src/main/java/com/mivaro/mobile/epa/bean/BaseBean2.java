package com.mivaro.mobile.epa.bean;

import com.mivaro.mobile.epa.kits.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseBean2 {

    public void parseFields(JSONObject json) throws JSONException {

        this.json = json;

        // Later keys win: ResponseCode overrides errorCode, which overrides responseCode. For
        // example, {responseCode:"0000", errorCode:"5015"} yields "5015".
        if (json.has("responseCode"))
            this.responseCode = json.getString("responseCode");

        if (json.has("errorCode"))
            this.responseCode = this.json.getString("errorCode");

        if (json.has("ResponseCode"))
            this.responseCode = this.json.getString("ResponseCode");

        if (json.has("responseMsg"))
            this.responseMsg = json.getString("responseMsg");

    }

    private JSONObject json;

    /**
     * 状态码
     */
    private String responseCode;
    private String responseMsg;

    public String getResponseMsg() {
        return responseMsg;
    }


    public BaseBean2() {

    }

    /**
     * Parse errors, including a null json, are only logged. Fields after the failing key stay
     * unset, and no exception reaches the caller.
     */
    public BaseBean2(JSONObject json) {
        this.json = json;
        try {
            parseFields(json);
        } catch (Exception e) {
            LogUtils.e("BasicBean", e.toString());
        }
    }

    public String getResponseCode() {
        return this.responseCode;
    }


    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }


    public JSONObject getJson() {
        return json;
    }

}
