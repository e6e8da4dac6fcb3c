package com.mivaro.mobile.epa.transfermanager.base;

import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.transfermanager.callback.TransferCallback;
import com.mivaro.mobile.permission2.PermissionResult;
import com.mivaro.mobile.permission2.PermissionResultListener;

class ContactsPermissionListener implements PermissionResultListener {
    final TransferCallback callback;

    /**
     * Only the callback is kept. The fragment argument is not stored, so this listener holds no
     * reference to it.
     */
    ContactsPermissionListener(PermissionFragment resultActivity, TransferCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onPermissionResult(PermissionResult permissionResult) {

        LogUtils.e(PermissionFragment.TAG, "获得权限返回结果：" + permissionResult.code);
        // 10010: permission granted
        if (permissionResult.code == 10010) {
            // Reached only for code 10010; every other code is just logged. A null callback is
            // skipped.
            if (callback != null)
                callback.onTransferDone();
        }
    }
}
