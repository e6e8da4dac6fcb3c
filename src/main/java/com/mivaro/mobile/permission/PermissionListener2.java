package com.mivaro.mobile.permission;

import java.util.List;

public interface PermissionListener2 {
    /**
     * 权限申请回调
     *
     * @param results 权限申请结果
     */
    void onPermissionResult(List<PermissionResult> results);

    /**
     * 权限二次确认对话框回调结果
     *
     * @param agree 用户是否同意
     */
    void onDialogAgreeResult(boolean agree);
}
