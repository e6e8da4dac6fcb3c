package com.mivaro.mobile.epa.utils;

import android.view.View;

import com.mivaro.mobile.epa.dialog.UpdateDialog;

/**
 * Click listener whose only action is dismissing the update dialog it was built with.
 */
final class DismissClickListener implements View.OnClickListener {
    final UpdateDialog dialog;

    DismissClickListener(UpdateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
