package com.mivaro.mobile.epa.webview;

import android.view.View;

import com.mivaro.mobile.epa.dialog.HotLineDialog;

/**
 * "Later" of the real-name dialog: only closes it.
 */
class TrackClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        HotLineDialog.dismissDialog();
    }
}
