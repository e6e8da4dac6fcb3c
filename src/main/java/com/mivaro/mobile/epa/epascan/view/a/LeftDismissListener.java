package com.mivaro.mobile.epa.epascan.view.a;

import android.view.View;

/**
 * Dismisses whichever hint dialog is current, not the one passed in.
 */
class LeftDismissListener implements View.OnClickListener {
    LeftDismissListener(HintDialogFragment hint) {
    }
    @Override
    public void onClick(View v) {
        HintDialogFragment.dismissHint();
    }
}
