package com.mivaro.mobile.permission.check;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

/**
 * Asks the system whether each permission is granted to the app.
 */
public class PermissionCheckerImpl implements PermissionCheckStrategy {

    @Override
    public boolean checkPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
