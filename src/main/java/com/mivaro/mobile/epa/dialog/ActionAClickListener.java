package com.mivaro.mobile.epa.dialog;

import android.view.View;

/**
 * Forwards clicks to the cancel action of the dialog's listener, which must be non-null.
 */
class ActionAClickListener implements View.OnClickListener {

    final DownloadFailDialog dialog;

    ActionAClickListener(final DownloadFailDialog downloadfaildialog) {
        dialog = downloadfaildialog;
    }

    @Override
    public void onClick(final View v) {
        dialog.listener.onCancel();
    }
}
