package com.mivaro.mobile.epa.mobilerecharge.view;

import android.view.View;

/**
 * The hint dialog's left button when the caller gave it no listener: it closes the dialog.
 */
class RefreshClickListener implements View.OnClickListener {
    final MyHintDialog dialog;

    RefreshClickListener(MyHintDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismissAllowingStateLoss();
    }
}
