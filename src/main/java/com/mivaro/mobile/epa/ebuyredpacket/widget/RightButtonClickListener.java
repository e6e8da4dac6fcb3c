package com.mivaro.mobile.epa.ebuyredpacket.widget;

import android.view.View;

/**
 * Default right action: closes the dialog it was created for.
 */
class RightButtonClickListener implements View.OnClickListener {
    private final HintDialogFragment hintDialogFragment;

    RightButtonClickListener(HintDialogFragment hintDialogFragment) {
        this.hintDialogFragment = hintDialogFragment;
    }

    @Override
    public void onClick(View v) {
        hintDialogFragment.dismissAllowingStateLoss();

    }
}
