package com.mivaro.mobile.epa.permission;

/**
 * Outcome of one permission request, 10010 granted or 10011 refused, under each of the names its
 * callers read it by.
 */
public class PermissionResult {

    public int requestCode;

    public int resultCode;

    public int code;

    public PermissionResult(int resultCode) {
        this.requestCode = resultCode;
        this.resultCode = resultCode;
        this.code = resultCode;
    }
}
