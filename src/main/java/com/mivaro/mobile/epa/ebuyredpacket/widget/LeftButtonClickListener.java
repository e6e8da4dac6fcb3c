package com.mivaro.mobile.epa.ebuyredpacket.widget;

import android.view.View;

/**
 * Default left action: closes the dialog it was created for.
 */
class LeftButtonClickListener implements View.OnClickListener {
    private final HintDialogFragment hintDialogFragment;

    LeftButtonClickListener(HintDialogFragment hintDialogFragment) {
        this.hintDialogFragment = hintDialogFragment;
    }

    @Override
    public void onClick(View v) {
        hintDialogFragment.dismissAllowingStateLoss();

    }
}
