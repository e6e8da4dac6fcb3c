package com.mivaro.mobile.epa.dialog;

import android.view.View;

/**
 * Forwards clicks to the store action of the dialog's listener, which must be non-null.
 */
class ActionBClickListener implements View.OnClickListener {

    final DownloadFailDialog dialog;

    ActionBClickListener(final DownloadFailDialog downloadfaildialog) {
        dialog = downloadfaildialog;
    }

    @Override
    public void onClick(final View v) {
        dialog.listener.onStore();
    }
}
