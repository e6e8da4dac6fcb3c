package com.mivaro.mobile.epa.service;

import com.mivaro.mobile.epa.response.BaseResponse2;

import org.json.JSONException;
import org.json.JSONObject;

public class ServiceResponse extends BaseResponse2 {
    private String responseCode;
    private String responseMsg;
    private String url;
    public ServiceResponse(JSONObject jsonObject) {
        super(jsonObject);

    }

    public String getUrl() {
        return url;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getResponseMsg() {
        return responseMsg;
    }
    /**
     * Each of the three keys is read only when present, and an absent key leaves its field null.
     * Key names are case-sensitive: ResponseCode and ResponseMsg, but lowercase url.
     */
    @Override
    protected void setProperties(JSONObject object) throws JSONException {
        if (object.has("ResponseCode")) {
            responseCode = object.getString("ResponseCode");
        }

        if (object.has("url")) {
            url = object.getString("url");
        }

        if (object.has("ResponseMsg")) {
            responseMsg = object.getString("ResponseMsg");
        }
    }
}
