package com.mivaro.mobile.epa.redpacketenvelope.widget;

import android.view.View;

class RightDismissClickListener implements View.OnClickListener {

    private final HintDialogFragment hintDialogFragment;

    RightDismissClickListener(HintDialogFragment hintDialogFragment) {
        this.hintDialogFragment = hintDialogFragment;
    }

    @Override
    public void onClick(View v) {
        // Dismisses the dialog this listener was created for.
        hintDialogFragment.dismissAllowingStateLoss();
    }
}
