package com.mivaro.mobile.epa.epascan.view.a;

import android.view.View;

/**
 * Dismisses whichever hint dialog is current, not the one passed in.
 */
class RightDismissListener implements View.OnClickListener {
    RightDismissListener(HintDialogFragment hint) {
    }
    @Override
    public void onClick(View v) {
        HintDialogFragment.dismissHint();
    }
}
