package com.mivaro.mobile.permission.check;

import android.content.Context;

/**
 * Tells whether the app holds permissions.
 */
public interface PermissionCheckStrategy {

    /** True when every one of the permissions is granted. */
    boolean checkPermissions(Context context, String... permissions);
}
