package com.mivaro.mobile.epa.dialog;

import android.view.View;

/**
 * Closes the given password dialog on click. This is the default left button handler.
 */
class DismissClickListener2 implements View.OnClickListener {


    final PwdConfirmDialog dialog;

    DismissClickListener2(final PwdConfirmDialog pwdconfirmdialog) {
        dialog = pwdconfirmdialog;
    }

    @Override
    public void onClick(final View v) {
        dialog.dismiss();
    }
}
