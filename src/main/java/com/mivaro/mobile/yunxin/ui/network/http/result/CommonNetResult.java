package com.mivaro.mobile.yunxin.ui.network.http.result;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;

/**
 * Generic wrapper for a payload. getData returns it as T.
 * resultCode stays null until set, and the error code and message are always 0 and null.
 */
public class CommonNetResult<T> implements SuningNetResult {
    /* 请求结果 */
    private boolean result;
    private String resultCode;
    private T data;

    public CommonNetResult(boolean result, T data) {
        this.result = result;
        this.data = data;
    }

    @Override
    public T getData() {
        return data;
    }

    @Override
    public int getDataType() {
        return 0;
    }

    public String getResultCode() {
        return resultCode;
    }

    @Override
    public boolean isSuccess() {
        return result;
    }

    @Override
    public int getErrorCode() {
        return 0;
    }

    @Override
    public String getErrorMessage() {
        return null;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }
}
