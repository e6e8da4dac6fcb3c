package com.galvedor.lib.bean;

/**
 * 网络请求失败的结果：错误码和描述
 */
public class YxNetResult {
    private final int errorCode;
    private final String message;

    public YxNetResult(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    @Override
    public String toString() {
        return "{\"errorCode\":" + errorCode + ",\"message\":\"" + message + "\"}";
    }
}
