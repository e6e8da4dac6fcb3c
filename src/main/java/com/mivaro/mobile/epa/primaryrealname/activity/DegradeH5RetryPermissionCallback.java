package com.mivaro.mobile.epa.primaryrealname.activity;

import com.mivaro.mobile.epa.permission.PermissionResult;
import com.mivaro.mobile.epa.permission.PermissionResultListener;

/**
 * Also reacts only to request code 10010, but reopens the camera instead.
 */
class DegradeH5RetryPermissionCallback implements PermissionResultListener {
    final PrnDegradeH5Activity activity;

    DegradeH5RetryPermissionCallback(PrnDegradeH5Activity activity) {this.activity = activity;}

    @Override
    public void onPermissionResult(PermissionResult results) {
        if (results.requestCode == 10010) {
            activity.openCamera();
        }
    }
}
