package com.mivaro.mobile.epa.account.myaccount.bankcardmanage.bean;

import com.mivaro.mobile.epa.response.BaseResponse2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Response for a combined check, with bank and phone-code results and an SMS session;
 * setProperties fills the fields.
 */
public class VerifyAndSmsBean extends BaseResponse2 {

    private boolean success;
    private boolean bankCheckFlag;
    private boolean phoneCodeCheckFlag;
    private String message;
    /**
     * Boxed Long, so null means "authPK" was absent, while 0 is a real value.
     */
    private Long authPK;
    private String smsSessionId;
    private boolean object;

    public boolean isObject() {
        return object;
    }

    public void setObject(boolean object) {
        this.object = object;
    }

    public Long getAuthPK() {
        return authPK;
    }

    public void setAuthPK(Long authPK) {
        this.authPK = authPK;
    }

    public boolean isBankCheckFlag() {
        return bankCheckFlag;
    }

    public void setBankCheckFlag(boolean bankCheckFlag) {
        this.bankCheckFlag = bankCheckFlag;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isPhoneCodeCheckFlag() {
        return phoneCodeCheckFlag;
    }

    public void setPhoneCodeCheckFlag(boolean phoneCodeCheckFlag) {
        this.phoneCodeCheckFlag = phoneCodeCheckFlag;
    }

    public String getSmsSessionId() {
        return smsSessionId;
    }

    public void setSmsSessionId(String smsSessionId) {
        this.smsSessionId = smsSessionId;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public VerifyAndSmsBean(JSONObject jsonObject) {
        super(jsonObject);
    }


    @Override
    protected void setProperties(JSONObject jsonObject) throws JSONException {
        if (jsonObject.has("success")) {
            success = jsonObject.getBoolean("success");
        }
        if (jsonObject.has("bankCheckFlag")) {
            bankCheckFlag = jsonObject.getBoolean("bankCheckFlag");
        }
        if (jsonObject.has("phoneCodeCheckFlag")) {
            phoneCodeCheckFlag = jsonObject.getBoolean("phoneCodeCheckFlag");
        }
        if (jsonObject.has("message")) {
            message = jsonObject.getString("message");
        }
        if (jsonObject.has("authPK")) {
            authPK = jsonObject.getLong("authPK");
        }
        if (jsonObject.has("smsSessionId")) {
            smsSessionId = jsonObject.getString("smsSessionId");
        }
        if (jsonObject.has("object")) {
            object = jsonObject.getBoolean("object");
        }
    }
}
