package com.sensetime.liveness.silent.activity;

import com.sensetime.liveness.silent.session.SessionManager;
import com.mivaro.mobile.epa.permission.PermissionResult;
import com.mivaro.mobile.epa.permission.PermissionResultListener;

/**
 * Handles the outcome of the runtime camera permission request.
 */
class PreCheckPermissionListener implements PermissionResultListener {
    final STLivePreCheckActivity activity;

    PreCheckPermissionListener(STLivePreCheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionResult(PermissionResult result) {
        // Only code 10010 proceeds to liveness. Every other code closes the pre-check and reports
        // cancel.
        switch (result.resultCode) {
            case 10010:
                activity.startLiveness();
                break;
            default:
                activity.finish();
                SessionManager.getInstance().notifyCancel();
                break;
        }

    }
}
