package com.mivaro.mobile.epa.search.model;

import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;

import org.json.JSONObject;

/**
 * Reads code and message from the top-level result. With a null result both stay null, so the
 * "0000" check fails and the request reports onFailure.
 */
public class ResponseResult extends NetworkBean {
    public ResponseResult() {
        super();
    }

    /**
     * 返回码
     */
    private String responseCode;

    /**
     * 返回信息
     */
    private String responseMsg;

    @Override
    public String getResponseCode() {
        return responseCode;
    }

    @Override
    public String getResponseMsg() {
        return responseMsg;
    }

    public ResponseResult(JSONObject result) {
        // Kept in the inherited field as well.
        this.result = result;
        if (result != null) {
            responseCode = result.optString("responseCode");
            responseMsg = result.optString("responseMsg");
        }
    }
}
