package com.mivaro.mobile.epa.mobilerecharge.activity;

import com.mivaro.mobile.permission.core.callback.PermissionListener;
import com.mivaro.mobile.permission2.PermissionResult;

class PermissionResultListener implements PermissionListener {

    private final MrBaseActivity.PermissionCallback listener;

    PermissionResultListener(MrBaseActivity mobileChargeActivity, MrBaseActivity.PermissionCallback listener) {
        this.listener = listener;
    }

    /**
     * Calls onGranted only when the result code is 10010 and a callback was supplied; every other
     * code is ignored.
     */
    @Override
    public void onPermissionResult(PermissionResult result) {
        if (result.code == 10010) {
            if (listener != null) {
                listener.onGranted();
            }
        }
    }
}
