package com.mivaro.mobile.epa.paypwdmanager.activity;

import android.view.View;

/**
 * "Confirm" button of the upload failure dialog. It uploads the images again from the start.
 */
class IdCardSubmitClickListener implements View.OnClickListener {
    final IdCardFailDialogListener parent;

    IdCardSubmitClickListener(IdCardFailDialogListener idCardFailDialogListener) {
        this.parent = idCardFailDialogListener;
    }

    @Override
    public void onClick(View view) {
        this.parent.activity.uploadIdCardImages();
    }
}
