package com.mivaro.mobile.epa.mobilerecharge.view;

import android.view.View;

/**
 * The hint dialog's right button when the caller gave it no listener: it closes the dialog.
 */
class ReloadClickListener implements View.OnClickListener {
    final MyHintDialog dialog;

    ReloadClickListener(MyHintDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismissAllowingStateLoss();
    }
}
