package com.mivaro.mobile.epa.epascan.view.a;

import android.view.View;

/**
 * Dismisses the hint dialog passed in.
 */
class RightDismissListener implements View.OnClickListener {
    private final HintDialogFragment hint;

    RightDismissListener(HintDialogFragment hint) {
        this.hint = hint;
    }
    @Override
    public void onClick(View v) {
        hint.dismissAllowingStateLoss();
    }
}
