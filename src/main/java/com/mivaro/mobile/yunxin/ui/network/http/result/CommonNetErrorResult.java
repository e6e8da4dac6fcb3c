package com.mivaro.mobile.yunxin.ui.network.http.result;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;

import text.CommonUtils2;

/**
 * Always reports failure. statusCode and errorType stay at -1 until set. getErrorCode always
 * returns 0, so the real values come from getStatusCode and getErrorType.
 */
public class CommonNetErrorResult implements SuningNetResult {
    private String errorMsg;
    private int statusCode = -1;
    private int errorType = -1;

    @Override
    public Object getData() {
        return null;
    }

    @Override
    public int getDataType() {
        return 0;
    }

    @Override
    public boolean isSuccess() {
        return false;
    }

    @Override
    public int getErrorCode() {
        return 0;
    }

    @Override
    public String getErrorMessage() {
        return errorMsg;
    }

    public String getErrorMsg() {
        return errorMsg;

    }

    public int getErrorType() {
        return errorType;
    }


    /**
     * Example output: "statusCode=404,errorType=-1,msg=null". A null message is appended as the
     * text "null".
     */
    public String getNerErrorInfo() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("statusCode=").append(statusCode)
                .append(",errorType=").append(errorType)
                .append(",msg=").append(errorMsg);
        return buffer.toString();
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setErrorType(int errorType) {
        this.errorType = errorType;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    @Override
    public String toString() {
        return CommonUtils2.appendStringTwoChars(CommonUtils2.newBuilderString("CommonNetErrorResult{statusCode=").append(statusCode).append(", errorType=").append(errorType).append(", errorMsg='"), errorMsg, '\'', '}');
    }
}
