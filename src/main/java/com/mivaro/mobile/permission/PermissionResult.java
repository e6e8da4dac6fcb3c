package com.mivaro.mobile.permission;

import java.io.Serializable;

/**
 * 权限申请结果
 */
public class PermissionResult implements Serializable {
    /**
     * 是否授权
     */
    private boolean granted;
    /**
     * 权限
     */
    private String permission;

    public void setGranted(boolean granted) {
        this.granted = granted;
    }

    public boolean isGranted() {
        return granted;
    }

    public String getPermission() {
        return permission;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

}
