package com.mivaro.mobile.epa.dialog;

import android.view.View;

class RightDismissListener implements View.OnClickListener {
    RightDismissListener(HintDialog2 h) {
    }

    @Override
    public void onClick(View v) {
        HintDialog2.dismissDialog();
    }
}
