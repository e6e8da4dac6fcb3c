package com.mivaro.mobile.epa.permission;

/**
 * Receives the outcome of a permission request; resultCode 10010 means every permission was
 * granted.
 */
public interface PermissionResultListener {

    void onPermissionResult(PermissionResult result);
}
