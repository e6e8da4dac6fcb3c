package com.mivaro.mobile.epa.bankcard.view.dialog;

import android.view.View;

class HintRightClickListener implements View.OnClickListener {
    HintRightClickListener(BankManagerExplainDialog dialog) {
    }

    @Override
    public void onClick(View view) {
        BankManagerExplainDialog.dismissInstance();
    }
}
