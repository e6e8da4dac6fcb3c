package com.mivaro.mobile.epa.dialog;

import android.view.View;

/**
 * Closes the dialog it was built with, not a static instance.
 */
class DismissClickListener implements View.OnClickListener {
    final SmallFreeDialog dialog;

    DismissClickListener(final SmallFreeDialog client) {
        dialog = client;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
