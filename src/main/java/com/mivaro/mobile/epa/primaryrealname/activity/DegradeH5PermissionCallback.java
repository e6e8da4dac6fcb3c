package com.mivaro.mobile.epa.primaryrealname.activity;

import com.mivaro.mobile.epa.permission.PermissionResult;
import com.mivaro.mobile.epa.permission.PermissionResultListener;

/**
 * Continues the degrade H5 flow when permission request 10010 returns; other request codes
 * answer the page's pending file input with null.
 */
class DegradeH5PermissionCallback implements PermissionResultListener {
    final PrnDegradeH5Activity activity;

    DegradeH5PermissionCallback(PrnDegradeH5Activity activity) {this.activity = activity;}

    @Override
    public void onPermissionResult(PermissionResult results) {
        if (results.requestCode == 10010) {
            activity.openCamera();
        } else {
            activity.deliverFileResult(null);
        }
    }
}
