package com.mivaro.mobile.epa.model.moreinfo;

import com.mivaro.mobile.epa.response.BaseResponse2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Account status response. status and the lock flag come from the nested respMsg object.
 */
public class AccountStatusBean extends BaseResponse2 {
    private String errorMessage;
    private String errorCode;
    private String status;
    private JSONObject respMsg;
    /**
     * Defaults to false and is assigned only from a primitive boolean, so getLock never returns
     * null. getSuccess returns null when success is absent.
     */
    private Boolean isLock = false;
    private Boolean success;

    public AccountStatusBean(JSONObject response) {
        super(response);
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public Boolean getLock() {
        return this.isLock;
    }

    public Boolean getSuccess() {
        return this.success;
    }

    public String getErrorCode() {
        return this.errorCode;
    }

    public String getStatus() {
        return status;
    }

    @Override
    protected void setProperties(JSONObject json) throws JSONException {
        if (json.has("success")) {
            this.success = json.getBoolean("success");
        }
        if (json.has("errorCode")) {
            this.errorCode = json.getString("errorCode");
        }
        if (json.has("errorMessage")) {
            this.errorMessage = json.getString("errorMessage");
        }
        if (json.has("respMsg")) {
            // If respMsg is present but is not a JSON object, getJSONObject throws and neither
            // status nor isLock is set.
            respMsg = json.getJSONObject("respMsg");
                if (respMsg.has("status")) {
                    this.status = respMsg.getString("status");
                }
                if (respMsg.has("isLock")) {
                    this.isLock = respMsg.getBoolean("isLock");
                }
        }
    }

}
