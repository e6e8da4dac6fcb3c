package com.mivaro.mobile.epa.ui.moreinfo.securitycenter;

import android.view.View;

class GuidRetryListener implements View.OnClickListener {
    final FaceFlushGuidActivity.DetectCallback.FaceFlushGuidDialogHolder owner;

    GuidRetryListener(FaceFlushGuidActivity.DetectCallback.FaceFlushGuidDialogHolder holder) {
        this.owner = holder;
    }

    @Override
    public void onClick(View v) {
        // Retrying runs launchGuidActivity again on the holder's parent activity.
        this.owner.parent.activity.launchGuidActivity();
    }
}
