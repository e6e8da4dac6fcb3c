package com.sensetime.sample.common.idcard.activity;

import com.mivaro.mobile.epa.permission.PermissionHelper;
import com.mivaro.mobile.epa.permission.PermissionRequest;
import com.mivaro.mobile.epa.permission.reject.RejectHandler;

/**
 * A plain refusal and a refusal with "don't ask again" both end the pre-check the same way.
 */
class RejectCallback implements RejectHandler {
    final STIDPreCheckActivity activity;

    RejectCallback(STIDPreCheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReject(PermissionHelper ph, PermissionRequest request) {
        //用户拒绝权限回调
        activity.cancelPreCheck();
    }

    /*
     * 用户彻底拒绝权限（拒绝时勾选不再提示）时的回调
     */
    @Override
    public void onRejectCompletely(PermissionHelper ph, PermissionRequest request) {
        activity.cancelPreCheck();
    }
}
