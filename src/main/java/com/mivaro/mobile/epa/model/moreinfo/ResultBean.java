package com.mivaro.mobile.epa.model.moreinfo;

import com.mivaro.mobile.epa.response.BaseResponse2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generic result response holding a success flag, error code, description, status and a
 * configuration value.
 */
public class ResultBean extends BaseResponse2 {
    private String desc;

    private String configureFileValue;
    private String errorCode;
    private String status;
    private boolean success;


    public ResultBean(JSONObject response) {
        super(response);
    }

    public boolean isSuccess() {
        return success;
    }

    public String getDesc() {
        return desc;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getStatus() {
        return status;
    }

    public String getConfigureFileValue() {
        return configureFileValue;
    }

    @Override
    protected void setProperties(JSONObject json) throws JSONException {
        if (json.has("success")) {
            this.success = json.getBoolean("success");
        }
        if (json.has("errorCode")) {
            this.errorCode = json.getString("errorCode");
        }
        if (json.has("desc")) {
            this.desc = json.getString("desc");
        }
        if (json.has("configureFileValue")) {
            this.configureFileValue = json.getString("configureFileValue");
        }
        if (json.has("status")) {
            this.status = json.getString("status");
        }
        if (json.has("isLock")) {
            json.getString("isLock");
        }
    }
}
