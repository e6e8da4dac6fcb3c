package com.mivaro.mobile.epa.aml;

public interface ResultCallback {
    void onResult(ResultCode2 resultCode, String msg);
}
