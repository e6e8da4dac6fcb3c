package com.mivaro.mobile.epa.lifepaycost.model;

import com.mivaro.mobile.epa.NetworkKits.net.other.LogUtils;

import org.json.JSONObject;

/**
 * Description  [响应实体类]
 */
public class ResponseBean {

    /**
     * responseData is null unless the key exists and its text parses as a JSON object.
     */
    private JSONObject responseData;
    private String responseCode;
    private String responseMsg;

    /**
     * A null jsObj throws inside the try, so all three fields stay null.
     */
    public ResponseBean(JSONObject jsObj) {
        try {
            if (jsObj.has("responseCode")) {
                this.responseCode = jsObj.getString("responseCode");
            }
            if (jsObj.has("responseMsg")) {
                this.responseMsg = jsObj.getString("responseMsg");
            }
            if (jsObj.has("responseData")) {
                // getString returns a nested object's JSON text, so both a nested object and a
                // string holding JSON parse here.
                String responseData = jsObj.getString("responseData");
                this.responseData = new JSONObject(responseData);
            }
        } catch (Exception e) {
            LogUtils.e("BasicBean", e.toString());
        }
    }

    public String getResponseCode() {
        return this.responseCode;
    }

    public JSONObject getResponseData() {
        return this.responseData;
    }

    public String getResponseMsg() {
        return this.responseMsg;
    }
}
