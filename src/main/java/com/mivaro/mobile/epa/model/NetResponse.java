package com.mivaro.mobile.epa.model;

import org.json.JSONObject;

/**
 * One reply of the account, bank card, bill and home helpers: the codes and message the server
 * sent, its success flag ("T" or "F"), and its data, either as the server sent it or as the bean
 * a helper parsed it into (setData, setResponseData).
 */
public class NetResponse {

    private JSONObject jsonObject;
    private String errorCode;
    private String errorMessage;
    private String responseCode;
    private String successFlag;
    private Object data;
    private Object responseData;

    public NetResponse() {
    }

    public NetResponse(JSONObject json) {
        jsonObject = json;
        if (json == null) {
            return;
        }
        errorCode = json.optString("errorCode", json.optString("code", null));
        errorMessage = json.optString("errorMessage", json.optString("errorMsg", json.optString("responseMsg", null)));
        responseCode = json.optString("responseCode", null);
        successFlag = json.optString("isSuccess", null);
        data = json.opt("data");
        responseData = json.opt("responseData");
    }

    /**
     * A reply that failed before the server answered, such as "define_error".
     */
    public NetResponse(String errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public JSONObject getJsonObject() {
        return jsonObject;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getSuccessFlag() {
        return successFlag;
    }

    @SuppressWarnings("unchecked")
    public <T> T getData() {
        return (T) data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    @SuppressWarnings("unchecked")
    public <T> T getResponseData() {
        return (T) responseData;
    }

    public void setResponseData(Object responseData) {
        this.responseData = responseData;
    }
}
