package com.mivaro.mobile.epa.bankcard.view.dialog;

import android.view.View;

class HintLeftClickListener implements View.OnClickListener {
    HintLeftClickListener(BankManagerExplainDialog dialog) {
    }

    @Override
    public void onClick(View view) {
        BankManagerExplainDialog.dismissInstance();
    }
}
