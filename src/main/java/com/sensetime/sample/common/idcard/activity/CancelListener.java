package com.sensetime.sample.common.idcard.activity;

import android.content.DialogInterface;

/**
 * Cancelling the permission dialog cancels the whole pre-check.
 */
class CancelListener implements DialogInterface.OnCancelListener {
  final STIDPreCheckActivity activity;

  CancelListener(STIDPreCheckActivity activity) {
    this.activity = activity;
  }

  @Override public void onCancel(DialogInterface dialog) {
    activity.cancelPreCheck();
  }
}
