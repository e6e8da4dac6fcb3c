package com.mivaro.mobile.ebuy.snsdk.net.model;

/**
 * 网络请求返回结果的基本实现
 */
public class BasicNetResult implements SuningNetResult {

    /** 请求是否成功. */
    private boolean isSuccess;

    /** 错误码. */
    private int errorCode;

    /** 错误信息. */
    private String errorMessage;

    /** 返回数据类型. */
    private int dataType;

    /** 返回数据. */
    private Object data;

    /**
     * Success flag only: data is null, dataType and errorCode are -1, and errorMessage is "".
     */
    public BasicNetResult(boolean isSuccess) {
        this(isSuccess, null);
    }

    /**
     * Error constructors always set isSuccess to false and leave data null.
     */
    public BasicNetResult(int dataType, int errorCode, String errorMessage) {
        this.isSuccess = false;
        this.dataType = dataType;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public BasicNetResult(boolean isSuccess, Object data) {
        this(isSuccess, -1, data);
    }

    /**
     * Every data constructor resets errorCode to -1 and errorMessage to "", even when isSuccess is
     * false.
     */
    public BasicNetResult(boolean isSuccess, int dataType, Object data) {
        this.isSuccess = isSuccess;
        this.dataType = dataType;
        this.data = data;
        this.errorCode = -1;
        this.errorMessage = "";
    }

    public BasicNetResult(int errorCode, String errorMessage) {
        this(-1, errorCode, errorMessage);
    }

    /**
     * Both errorCode and dataType default to -1.
     */
    public BasicNetResult(String errorMessage) {
        this(-1, errorMessage);
    }

    @Override
    public Object getData() {
        return data;
    }

    @Override
    public int getDataType() {
        return dataType;
    }

    @Override
    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public boolean isSuccess() {
        return isSuccess;
    }

}
