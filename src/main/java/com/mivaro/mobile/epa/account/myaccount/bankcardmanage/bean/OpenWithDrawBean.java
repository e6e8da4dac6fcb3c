package com.mivaro.mobile.epa.account.myaccount.bankcardmanage.bean;

import com.mivaro.mobile.epa.model.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Response of the open withdraw request. success stays false and message stays null when their
 * keys are missing.
 */
public class OpenWithDrawBean extends BaseBean {

    private boolean success;
    private String message;

    public OpenWithDrawBean(JSONObject json) {
        super(json);
    }

    @Override
    protected void setProperties(JSONObject json) throws JSONException {
        // A success value that is not a boolean, or the text "true" or "false", throws
        // JSONException before message is read.
        if (json.has("success")){
            success = json.getBoolean("success");
        }
        if (json.has("message")){
            message = json.getString("message");
        }
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
