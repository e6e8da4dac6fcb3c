package com.mivaro.mobile.epa.account.myaccount.bankcardmanage.bean;

import com.mivaro.mobile.epa.model.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Result of a password verification request. errorCode and message stay null unless the response
 * carries them.
 */
public class VerifyPwdBean extends BaseBean {

    private boolean success;
    private String errorCode;
    private String message;

    public VerifyPwdBean(JSONObject json) {
        super(json);
    }

    @Override
    protected void setProperties(JSONObject json) throws JSONException {
        // A missing success key leaves false, so a response without it reads as a failed
        // verification.
        if (json.has("success")) {
            success = json.getBoolean("success");
        }
        // errorCode is read even when success is true. Callers decide which fields matter for each
        // outcome.
        if (json.has("errorCode")){
            errorCode = json.getString("errorCode");
        }
        if (json.has("message")) {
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

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }
}
