package com.mivaro.mobile.epa.account.membercenter2;

import android.app.Dialog;
import android.view.View;

/**
 * Cancels the given dialog. The fragment argument is not kept.
 */
class CancelDialogListener implements View.OnClickListener {
    final Dialog dialog;

    CancelDialogListener(MemberCenterHomeFragment fragment, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // cancel() also fires the dialog's cancel listener, unlike dismiss().
        dialog.cancel();
    }
}
