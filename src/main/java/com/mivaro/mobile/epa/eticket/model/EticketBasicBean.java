package com.mivaro.mobile.epa.eticket.model;

import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Common response wrapper. It reads the code and message from whichever key names the server
 * sends.
 */
public class EticketBasicBean extends NetworkBean {
    private String responseCode;
    private String responseMsg;
    private Object data;
    private JSONObject jsonObject;

    public EticketBasicBean(JSONObject jsonObject) {
        super(jsonObject);
        // Uses the result field of NetworkBean, falling back to an empty object. After this
        // constructor getJSONObjectData never returns null.
        this.jsonObject = this.result;
        if (this.jsonObject == null) {
            this.jsonObject = new JSONObject();
        }
        // Parse errors are swallowed, leaving the code and message null.
        try {
            setProperties(this.jsonObject);
        } catch (Exception e) {
        }
    }

    public void setJsonObject(JSONObject object) {
        this.jsonObject = object;
    }

    /**
     * Leaves every field null, including the JSON object.
     */
    public EticketBasicBean() {
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    @Override
    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseMsg(String responseMsg) {
        this.responseMsg = responseMsg;
    }

    @Override
    public String getResponseMsg() {
        return responseMsg;
    }

    public Object getData() {
        return data;
    }

    /**
     * Precedence is responseCode, then errorCode, then ResponseCode for the code, and responseMsg,
     * then errorMsg for the message. When no key matches, the field keeps its old value. data must
     * not be null.
     */
    public void setProperties(JSONObject data) throws JSONException {
        if (data.has("responseCode")) {
            this.responseCode = data.getString("responseCode");
        } else if (data.has("errorCode")) {
            this.responseCode = data.getString("errorCode");
        } else if (data.has("ResponseCode")) {
            this.responseCode = data.getString("ResponseCode");
        }
        if (data.has("responseMsg")) {
            this.responseMsg = data.getString("responseMsg");
        } else if (data.has("errorMsg")) {
            this.responseMsg = data.getString("errorMsg");
        }
        return;
    }

    public JSONObject getJSONObjectData() {
        return this.jsonObject;
    }
}
