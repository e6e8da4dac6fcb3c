package com.mivaro.mobile.permission.callback;

import com.mivaro.mobile.permission2.PermissionProvider;
import com.mivaro.mobile.permission2.PermissionRequestBuilder;

/**
 * 回调策略
 */
public interface CallbackStrategy {

    /**
     * Called on the first denial after which the system no longer offers a rationale.
     */
    void onRationale(PermissionProvider permissionProvider, PermissionRequestBuilder builder);

    /**
     * Called on a denial while the system still offers a rationale.
     */
    void onDenied(PermissionProvider permissionProvider, PermissionRequestBuilder builder);
}
