package com.mivaro.mobile.epa.redpacketenvelope.widget;

import android.view.View;

class LeftDismissClickListener implements View.OnClickListener {


    LeftDismissClickListener(HintDialogFragment hintDialogFragment) {

    }

    @Override
    public void onClick(View v) {
        // Dismisses the last dialog shown via showDialog, through the static instance.
        HintDialogFragment.dismissInstance();
    }
}
