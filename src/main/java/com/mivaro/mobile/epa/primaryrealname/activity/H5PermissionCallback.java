package com.mivaro.mobile.epa.primaryrealname.activity;

import com.mivaro.mobile.epa.permission.PermissionResult;
import com.mivaro.mobile.epa.permission.PermissionResultListener;

/**
 * Keeps the URL that needed the permission and parses its upload parameters once request 10010
 * returns.
 */
class H5PermissionCallback implements PermissionResultListener {
    final PrnH5Activity h5Activity;

    final String url;

    H5PermissionCallback(PrnH5Activity activity, String url) {
        h5Activity = activity;
        this.url = url;
    }

    @Override
    public void onPermissionResult(PermissionResult results) {
        if (results.requestCode == 10010) {
            h5Activity.parseUploadParams(url);
        }
    }
}
