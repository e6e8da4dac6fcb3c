package com.mivaro.mobile.epa.dialog;

import android.view.View;

/**
 * Dismisses the current HotLineDialog; the dialog passed in is ignored.
 */
class ProgressCancelListener implements View.OnClickListener {

    ProgressCancelListener(HotLineDialog dialog) {
    }

    @Override
    public void onClick(View v) {
        HotLineDialog.dismissDialog();

    }
}
