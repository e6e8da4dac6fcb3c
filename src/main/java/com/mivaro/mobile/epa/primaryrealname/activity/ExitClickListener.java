package com.mivaro.mobile.epa.primaryrealname.activity;

import android.view.View;

/**
 * The "choose again" button of the too-large photo dialog: like the reselect button, it ends the
 * page with result 51 so the caller picks another photo.
 */
class ExitClickListener implements View.OnClickListener {
    final PrnPhotoUploadActivity activity;

    ExitClickListener(PrnPhotoUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(51);
        activity.finish();
    }
}
