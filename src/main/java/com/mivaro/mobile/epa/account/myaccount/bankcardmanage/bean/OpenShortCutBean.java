package com.mivaro.mobile.epa.account.myaccount.bankcardmanage.bean;

import com.mivaro.mobile.epa.model.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Response of the open shortcut request. All four flags default to false when their key is
 * missing, so an absent flag reads the same as an explicit false.
 */
public class OpenShortCutBean extends BaseBean {

    private boolean success;
    /**
     * This is a boolean despite its name. A response whose "object" is a JSON object or any other
     * non-boolean value makes getBoolean throw JSONException.
     */
    private boolean object;
    private boolean bankCheckFlag;
    private boolean phoneCodeCheckFlag;
    private String message;

    public OpenShortCutBean(JSONObject json) {
        super(json);
    }

    @Override
    protected void setProperties(JSONObject json) throws JSONException {
        if (json.has("success")) {
            success = json.getBoolean("success");
        }
        if (json.has("object")) {
            object = json.getBoolean("object");
        }
        if (json.has("bankCheckFlag")) {
            bankCheckFlag = json.getBoolean("bankCheckFlag");
        }
        if (json.has("phoneCodeCheckFlag")) {
            phoneCodeCheckFlag = json.getBoolean("phoneCodeCheckFlag");
        }
        if (json.has("message")) {
            message = json.getString("message");
        }

    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setObject(boolean object) {
        this.object = object;
    }

    public void setBankCheckFlag(boolean bankCheckFlag) {
        this.bankCheckFlag = bankCheckFlag;
    }

    public void setPhoneCodeCheckFlag(boolean phoneCodeCheckFlag) {
        this.phoneCodeCheckFlag = phoneCodeCheckFlag;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean isObject() {
        return object;
    }

    public boolean isBankCheckFlag() {
        return bankCheckFlag;
    }

    public boolean isPhoneCodeCheckFlag() {
        return phoneCodeCheckFlag;
    }

    public String getMessage() {
        return message;
    }
}
