package com.mivaro.mobile.epa.transfermanager.base;

import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.transfermanager.callback.TransferCallback;
import com.mivaro.mobile.permission2.PermissionResult;
import com.mivaro.mobile.permission2.PermissionResultListener;

class CameraPermissionListener implements PermissionResultListener {
    final TransferCallback callback;

    CameraPermissionListener(PermissionFragment resultActivity, TransferCallback callback) {
        // Keeps only the callback and drops the fragment argument.
        this.callback = callback;
    }

    @Override
    public void onPermissionResult(PermissionResult permissionResult) {

        LogUtils.e(PermissionFragment.TAG, "获得权限返回结果：" + permissionResult.code);
        // 10010: permission granted
        if (permissionResult.code == 10010) {
            // Only code 10010 gets here; any other result is logged and ignored. A null callback
            // is allowed.
            if (callback != null)
                callback.onTransferDone();
        }
    }
}
