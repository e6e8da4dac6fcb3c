package com.mivaro.mobile.epa.permission;

/**
 * Outcome of one permission request: the request code it was asked with and the result code
 * (10010 granted, 10011 refused).
 */
public class PermissionResult {

    public int requestCode;

    public int resultCode;

    public PermissionResult(int requestCode, int resultCode) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
    }
}
