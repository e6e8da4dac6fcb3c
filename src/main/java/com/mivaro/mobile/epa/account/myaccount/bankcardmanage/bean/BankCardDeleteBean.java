package com.mivaro.mobile.epa.account.myaccount.bankcardmanage.bean;

import com.mivaro.mobile.epa.model.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the result of a bank card delete request. A key missing from the JSON leaves its field at
 * the Java default: false for success, null for the strings.
 */
public class BankCardDeleteBean extends BaseBean {

    public BankCardDeleteBean(JSONObject json) {
        super(json);
    }

    /**
     * These fields have no initializers. If the base constructor fills them through setProperties,
     * an initializer added here would run afterwards and reset the parsed values.
     */
    private boolean success;//结果
    private String desc;//描述
    private String errorCode;//错误代码

    @Override
    protected void setProperties(JSONObject json) throws JSONException {
        // getBoolean throws JSONException when the value is not a boolean or the text "true" or
        // "false".
        if (json.has("success")) {
            success = json.getBoolean("success");
        }
        if (json.has("desc")) {
            desc = json.getString("desc");
        }
        if (json.has("errorCode")) {
            errorCode = json.getString("errorCode");
        }
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }
}
