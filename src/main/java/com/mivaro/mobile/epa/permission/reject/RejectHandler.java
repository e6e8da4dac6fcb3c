package com.mivaro.mobile.epa.permission.reject;

import com.mivaro.mobile.epa.permission.PermissionHelper;
import com.mivaro.mobile.epa.permission.PermissionRequest;

/**
 * Called when the user refuses a request: onReject while the system may still ask again,
 * onRejectCompletely once it will not ask any more ("don't ask again").
 */
public interface RejectHandler {

    void onReject(PermissionHelper helper, PermissionRequest request);

    void onRejectCompletely(PermissionHelper helper, PermissionRequest request);
}
