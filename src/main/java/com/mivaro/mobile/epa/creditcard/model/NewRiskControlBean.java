package com.mivaro.mobile.epa.creditcard.model;

import com.mivaro.mobile.epa.NetworkKits.net.basic.EPABean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Risk check reply. result, message and overLimitCode are read from the top level of the JSON.
 */
public class NewRiskControlBean extends EPABean {


    private String message;
    private String result;
    private String overLimitCode;


    public NewRiskControlBean(JSONObject json) {
        super(json);
    }

    public String getMessage() {
        return message;
    }

    public String getOverLimitCode() {
        return overLimitCode;
    }

    /**
     * Returns this class's own field, filled from the top-level "result" key.
     */
    @Override
    public String getResult() {
        return result;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOverLimitCode(String overLimitCode) {
        this.overLimitCode = overLimitCode;
    }

    @Override
    protected void setProperties(JSONObject json) throws JSONException {
        super.setProperties(json);
        // Absent keys leave fields as they are, so they stay null on a fresh bean.
        if (json.has("result")) {
            this.result = json.getString("result");
        }
        if (json.has("message")) {
            this.message = json.getString("message");
        }
        if (json.has("overLimitCode")) {
            this.overLimitCode = json.getString("overLimitCode");
        }

    }

    @Override
    public void setResult(String result) {
        this.result = result;
    }
}
