package com.mivaro.mobile.epa.ui.moreinfo.securitycenter;

import android.view.View;

/**
 * Confirm handler for the face-flush result dialogs; it closes FaceFlushOpenActivity.
 */
class FinishActivityListener implements View.OnClickListener {
    final FaceFlushOpenActivity activity;

    FinishActivityListener(FaceFlushOpenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
