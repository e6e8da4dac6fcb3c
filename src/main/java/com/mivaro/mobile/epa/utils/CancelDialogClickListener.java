package com.mivaro.mobile.epa.utils;

import android.view.View;

import com.mivaro.mobile.epa.dialog.VersionUpdateDialog;

/**
 * Click listener whose only action is dismissing the version update dialog.
 */
final class CancelDialogClickListener implements View.OnClickListener {
    final VersionUpdateDialog dialog;

    CancelDialogClickListener(VersionUpdateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
