package com.mivaro.mobile.epa.aml;

public enum ResultCode2 {
    SUCCESS,
    PENDING,
    FAIL,

    CANCEL,
    /**
     * 获取随机数时token失效
     */
    NEED_LOGON;
}
