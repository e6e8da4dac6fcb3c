package com.mivaro.mobile.epa.permission;

import com.mivaro.mobile.epa.permission.model.PermissionResult;

/**
 * Implementations receive a request's outcome through three separate setters. Nothing here fixes
 * the order they are called in.
 */
public interface PermissionCallback {
    void setStatus(int i);

    void setResult(PermissionResult permissionResult);

    void setErrorCode(int i);
}
