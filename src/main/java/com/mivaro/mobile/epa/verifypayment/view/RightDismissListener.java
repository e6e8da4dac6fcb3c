/*
 * Fallback click handler for the hint dialog's right button when no listener was supplied. A click
 * dismisses that dialog, even after state is saved.
 */
package com.mivaro.mobile.epa.verifypayment.view;

import android.view.View;

class RightDismissListener implements View.OnClickListener {
    private final HintDialogFragment hintDialogFragment;

    RightDismissListener(HintDialogFragment hintDialogFragment) {
        this.hintDialogFragment = hintDialogFragment;
    }

    @Override
    public void onClick(View v) {
        hintDialogFragment.dismissAllowingStateLoss();
    }
}
