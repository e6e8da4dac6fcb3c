package com.mivaro.mobile.epa.dialog;

import android.view.View;

class HintConfirmListener implements View.OnClickListener {
    HintConfirmListener(InsuranceHintDialog myHintDialog) {
    }

    @Override
    public void onClick(View v) {
        InsuranceHintDialog.dismissHint();
    }
}
