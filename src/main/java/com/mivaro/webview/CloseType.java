package com.mivaro.webview;

/**
 * Function have web view close.
 */
public enum CloseType {
    /**
     * 用户主动关闭。
     */
    USER_CLOSE("USER_CLOSE"),
    /**
     * 回调地址关闭。
     */
    CALL_BACK_URL_CLOSE("CALL_BACK_URL_CLOSE"),
    /**
     * 前端js关闭webview.
     */
    H5_JS_CLOSE("H5_JS_CLOSE");

    private String label;

    private CloseType(String label) {
        this.label = label;
    }

    /**
     * Each label equals the constant's name, so toString and name() give the same text.
     */
    @Override
    public String toString() {
        return this.label;
    }
}
