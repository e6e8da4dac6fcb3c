package com.mivaro.mobile.permission2;

/**
 * Carries only a code; AppSettingsOpener and DefaultCallbackStrategy choose the values sent.
 */
public class PermissionResult {
    /**
     * 错误码
     */
    public int code;

    public PermissionResult(int code, String permission) {
        this.code = code;
    }
}
