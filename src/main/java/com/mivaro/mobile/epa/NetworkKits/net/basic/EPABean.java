package com.mivaro.mobile.epa.NetworkKits.net.basic;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The network kit's reply envelope: response code and message, success flag, error code and
 * message, paging counts and the raw JSON. Subclasses read their own keys in setProperties after
 * calling super.setProperties.
 */
public class EPABean extends BasicModel {

    private static final long serialVersionUID = 1L;

    /** The "result" key of the reply. */
    public String result;

    private String responseCode;

    private String responseMsg;

    private String errorCode;

    private String isSuccessFlag;

    private String errorMessage;

    private String errorDesc;

    private String totalNum;

    private String totalCount;

    private int totalPages;

    private String modelId;

    private Object data;

    private transient JSONObject jsonObject;

    public EPABean() {
    }

    public EPABean(JSONObject json) {
        super(json);
    }

    /**
     * A value of the wrong JSON type stops the pass; keys read before it keep their values.
     */
    @Override
    protected void setProperties(JSONObject json) throws JSONException {
        jsonObject = json;
        if (json == null) {
            return;
        }
        if (json.has("errorCode")) {
            errorCode = json.getString("errorCode");
        }
        if (json.has("errorMessage")) {
            errorMessage = json.getString("errorMessage");
        }
        if (json.has("errorMsg")) {
            errorMessage = json.getString("errorMsg");
        }
        if (json.has("isSuccess")) {
            isSuccessFlag = json.getString("isSuccess");
        }
        if (json.has("is_success")) {
            isSuccessFlag = json.getString("is_success");
        }
        if (json.has("success")) {
            isSuccessFlag = json.getBoolean("success") ? "T" : "F";
        }
        if (json.has("errorDesc")) {
            errorDesc = json.getString("errorDesc");
        }
        if (json.has("result")) {
            result = json.getString("result");
        }
        if (json.has("totalNum")) {
            totalNum = json.getString("totalNum");
        }
        if (json.has("modelId")) {
            modelId = json.getString("modelId");
        }
        if (json.has("totalPages")) {
            totalPages = json.getInt("totalPages");
        }
        if (json.has("totalCount")) {
            totalCount = json.getString("totalCount");
        }
        if (json.has("ResponseCode")) {
            responseCode = json.getString("ResponseCode");
        }
        if (json.has("ResponseMsg")) {
            responseMsg = json.getString("ResponseMsg");
        }
        if (json.has("responseCode")) {
            responseCode = json.getString("responseCode");
        }
        if (json.has("responseMsg")) {
            responseMsg = json.getString("responseMsg");
        }
    }

    /** The reply as received. */
    public JSONObject getJSONObjectData() {
        return jsonObject;
    }

    public void setJSONObjectData(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public String getResponseMsg() {
        return responseMsg;
    }

    public void setResponseMsg(String responseMsg) {
        this.responseMsg = responseMsg;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * The raw flag: "T" or "F" when the reply had a boolean success key, otherwise the isSuccess
     * or is_success string as sent, or null.
     */
    public String getIsSuccess() {
        return isSuccessFlag;
    }

    public void setIsSuccess(String isSuccess) {
        this.isSuccessFlag = isSuccess;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorDesc() {
        return errorDesc;
    }

    public void setErrorDesc(String errorDesc) {
        this.errorDesc = errorDesc;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public String getModelId() {
        return modelId;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return new StringBuilder("responseCode:").append(responseCode)
                .append(",responseMsg:").append(responseMsg)
                .append(",data:").append(data).toString();
    }
}
