package com.mivaro.mobile.permission2;

/**
 * Receives each outcome reported for a request built by PermissionRequestBuilder.
 */
public interface PermissionResultListener {

    void onPermissionResult(PermissionResult result);

}
