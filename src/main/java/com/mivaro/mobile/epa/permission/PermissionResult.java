package com.mivaro.mobile.epa.permission;

/**
 * Outcome of one permission request: the request code it was asked with and the result code
 * (10010 granted, 10011 refused).
 */
public class PermissionResult {

    public int requestCode;

    public int resultCode;
    /**
     * The result code again, under the name some callers read it by.
     */
    public int code;

    public PermissionResult(int requestCode, int resultCode) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.code = resultCode;
    }
}
