package com.mivaro.mobile.epa.verifypayment.view;

import android.view.View;

class RightDismissListener implements View.OnClickListener {
    RightDismissListener(HintDialogFragment hintDialogFragment) {
    }

    @Override
    public void onClick(View v) {
        HintDialogFragment.dismissDialog();
    }
}
