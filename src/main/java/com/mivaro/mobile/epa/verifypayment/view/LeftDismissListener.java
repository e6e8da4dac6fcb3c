/*
 * Fallback click handler for the hint dialog's left button when no listener was supplied. A click
 * dismisses that dialog, even after state is saved.
 */
package com.mivaro.mobile.epa.verifypayment.view;

import android.view.View;

class LeftDismissListener implements View.OnClickListener {
    private final HintDialogFragment hintDialogFragment;

    LeftDismissListener(HintDialogFragment hintDialogFragment) {
        this.hintDialogFragment = hintDialogFragment;
    }

    @Override
    public void onClick(View v) {
        hintDialogFragment.dismissAllowingStateLoss();
    }
}
