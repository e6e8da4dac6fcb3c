package com.mivaro.mobile.epa.mobilerecharge.activity;

import com.mivaro.mobile.permission2.PermissionResultListener;
import com.mivaro.mobile.permission2.PermissionResult;

class ContactsPermissionResultListener implements PermissionResultListener {

    private final MrBaseActivity.PermissionCallback listener;

    ContactsPermissionResultListener(MrBaseActivity mobileChargeActivity, MrBaseActivity.PermissionCallback listener) {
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
