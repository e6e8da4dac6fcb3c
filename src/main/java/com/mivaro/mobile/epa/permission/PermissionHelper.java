package com.mivaro.mobile.epa.permission;

import android.app.Activity;

/**
 * Runs runtime permission requests for a screen. The screen hands the system's answer back
 * through onRequestPermissionsResult of the same helper that issued the request.
 */
public interface PermissionHelper {

    void requestPermission(PermissionRequest request);

    void request(PermissionRequest request);

    void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);
}
