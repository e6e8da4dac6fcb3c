package com.mivaro.mobile.epa.account.vipdialog;

import android.view.View;

/**
 * Closes the owning dialog when the close button is tapped.
 */
class DialogDismissListener implements View.OnClickListener {
    final VipLevelDialog dialog;

    DialogDismissListener(VipLevelDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The isShowing check makes a repeat tap after dismissal do nothing.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
