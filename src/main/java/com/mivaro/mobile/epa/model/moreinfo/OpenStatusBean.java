package com.mivaro.mobile.epa.model.moreinfo;

import com.mivaro.mobile.epa.response.BaseResponse2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Response for an open status check. Only openStatus is kept.
 */
public class OpenStatusBean extends BaseResponse2 {
    /**
     * 开通状态
     */
    private String openStatus;

    public OpenStatusBean(JSONObject response) {
        super(response);
    }

    public String getOpenStatus() {
        return openStatus;
    }

    @Override
    protected void setProperties(JSONObject json) throws JSONException {

        if (json.has("responseCode")) {
            json.getString("responseCode");
        }
        if (json.has("responseMsg")) {
            json.getString("responseMsg");
        }
        if (json.has("adminStatus")) {
            json.getString("adminStatus");
        }
        if (json.has("openStatus")) {
            this.openStatus = json.getString("openStatus");
        }
    }
}
