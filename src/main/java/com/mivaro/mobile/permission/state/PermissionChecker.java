package com.mivaro.mobile.permission.state;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

/**
 * Where a permission request runs: the page (an activity, which can ask the user) or a plain
 * context (which can only check).
 */
public abstract class PermissionChecker {

    public abstract Context getContext();

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(getContext(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Opens a page for a result where there is an activity to receive it, else as a new task. */
    public abstract void startActivityForResult(Intent intent, int requestCode);
}
