package com.mivaro.mobile.epa.dialog;

import android.view.View;

/**
 * Dismisses the current HotLineDialog; the dialog passed in is ignored.
 */
class ProgressDismissListener implements View.OnClickListener {

    ProgressDismissListener(HotLineDialog dialog) {
    }

    @Override
    public void onClick(View v) {
        HotLineDialog.dismissDialog();
    }
}
