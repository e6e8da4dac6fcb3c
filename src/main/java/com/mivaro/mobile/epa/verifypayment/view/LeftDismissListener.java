package com.mivaro.mobile.epa.verifypayment.view;

import android.view.View;

class LeftDismissListener implements View.OnClickListener {
    LeftDismissListener(HintDialogFragment hintDialogFragment) {
    }

    @Override
    public void onClick(View v) {
        HintDialogFragment.dismissDialog();
    }
}
