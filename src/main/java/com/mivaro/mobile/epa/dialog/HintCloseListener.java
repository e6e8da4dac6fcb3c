package com.mivaro.mobile.epa.dialog;

import android.view.View;

class HintCloseListener implements View.OnClickListener {
    HintCloseListener(InsuranceHintDialog myHintDialog) {
    }

    @Override
    public void onClick(View v) {
        InsuranceHintDialog.dismissHint();
    }
}
