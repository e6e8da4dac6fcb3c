package com.mivaro.share.ui;

import com.mivaro.mobile.epa.permission.PermissionResult;
import com.mivaro.mobile.epa.permission.PermissionResultListener;

class PermissionResultCallback implements PermissionResultListener {
    final ProductPermissionCallback productCallback;

    PermissionResultCallback(ProductPermissionCallback productPermissionCallback) {
        this.productCallback = productPermissionCallback;
    }

    @Override
    public void onPermissionResult(PermissionResult permissionResult) {
        // Only result code 10010 shares and closes the activity. Any other result leaves the
        // chooser open with nothing shared.
        if (permissionResult.resultCode == 10010) {
            this.productCallback.shareBase.doShare(this.productCallback.itemClickListener.shareActivity.shareBean);
            this.productCallback.itemClickListener.shareActivity.finish();
        }
    }

}
