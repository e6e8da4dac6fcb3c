package com.mivaro.mobile.epa.epascan.view.a;

import android.view.View;

/**
 * Dismisses the hint dialog passed in.
 */
class LeftDismissListener implements View.OnClickListener {
    private final HintDialogFragment hint;

    LeftDismissListener(HintDialogFragment hint) {
        this.hint = hint;
    }
    @Override
    public void onClick(View v) {
        hint.dismissAllowingStateLoss();
    }
}
