package com.sensetime.sample.common.idcard.activity;

import com.mivaro.mobile.epa.permission.PermissionResult;
import com.mivaro.mobile.epa.permission.PermissionResultListener;

/**
 * Maps the final permission outcome to either scanning or cancelling.
 */
class PermissionResultCallback implements PermissionResultListener {
  final STIDPreCheckActivity activity;

  PermissionResultCallback(STIDPreCheckActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPermissionResult(PermissionResult result) {
    // Only code 10010 proceeds, and any other code cancels.
    if(result.resultCode!=10010) {
      activity.cancelPreCheck();
    }else{
      activity.openCardActivity();
    }
  }
}
