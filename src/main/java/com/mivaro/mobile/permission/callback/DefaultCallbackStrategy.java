package com.mivaro.mobile.permission.callback;

import com.mivaro.mobile.permission2.PermissionProvider;
import com.mivaro.mobile.permission2.PermissionRequestBuilder;
import com.mivaro.mobile.permission2.PermissionResult;

/**
 * Reports outcomes to the listener and shows no dialog: 10099 on a first denial with no rationale,
 * 10086 when the system still offers one. Without a listener, nothing happens.
 */
public class DefaultCallbackStrategy implements CallbackStrategy {
    @Override
    public void onRationale(PermissionProvider permissionProvider, PermissionRequestBuilder builder) {
        if (builder.getListener() != null) {
            builder.getListener().onPermissionResult(new PermissionResult(10099, builder.getPermission()));
        }
    }

    @Override
    public void onDenied(PermissionProvider permissionProvider, PermissionRequestBuilder builder) {
        if (builder.getListener() != null) {
            builder.getListener().onPermissionResult(new PermissionResult(10086, builder.getPermission()));
        }
    }
}
