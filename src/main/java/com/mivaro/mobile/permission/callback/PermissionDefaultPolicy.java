package com.mivaro.mobile.permission.callback;

import com.mivaro.mobile.permission2.AppSettingsOpener;
import com.mivaro.mobile.permission2.PermissionProvider;
import com.mivaro.mobile.permission2.PermissionRequestBuilder;

/**
 * title: 默认权限申请策略
 *          1.如果第一次申请就拒绝，弹窗提示，包含“允许”，点击允许之后继续调用系统拒绝后弹窗
 *          2.如果第二次申请并点击拒绝，代表用户拒绝过一次，再次调用系统权限申请也不会提示，只能弹窗 让用户去设置，包含“设置”、“帮助”
 */
public class PermissionDefaultPolicy implements CallbackStrategy {
    /**
     * A first denial without a rationale opens the settings-mode dialog. The provider must be an
     * AppSettingsOpener.
     */
    @Override
    public void onRationale(PermissionProvider permissionProvider, PermissionRequestBuilder builder) {
        ((AppSettingsOpener) permissionProvider).showDialog(builder, true);
    }

    /**
     * The rationale case opens the allow dialog, whose button requests the system permission
     * again.
     */
    @Override
    public void onDenied(PermissionProvider permissionProvider, PermissionRequestBuilder builder) {
        ((AppSettingsOpener) permissionProvider).showDialog(builder, false);
    }
}
