/*
 * Status model whose parseJson copies the status and content strings from a JSON object through
 * EpaCommonUtils.getJsonString.
 */
package com.mivaro.mobile.epa.mobilerecharge.model;

import org.json.JSONException;
import org.json.JSONObject;

import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;

/**
 * 状态信息
 */
public class StatusResponse extends JsonBean {

    /**
     * Both values are kept as plain strings, and nothing here checks the status against allowed
     * values.
     */
    public String status;
    public String content;

    public StatusResponse(JSONObject jsonObj) {
        super(jsonObj);
    }

    @Override
    protected void parseJson(JSONObject jsonObj) throws JSONException {
        status = EpaCommonUtils.getJsonString(jsonObj, "status");
        content = EpaCommonUtils.getJsonString(jsonObj, "content");
    }

    public StatusResponse() {
    }

}
