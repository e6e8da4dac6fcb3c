package com.mivaro.mobile.epa.account.autodebit;

import android.view.View;

/**
 * Closes the dialog on click, but only while it is showing.
 */
class DialogDismissListener implements View.OnClickListener {
    final DebitTypeDialog dialog;

    DialogDismissListener(DebitTypeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }

    }
}
