package com.mivaro.mobile.epa.riskcheckmanager.activity;

import android.view.View;

/**
 * Routes the back icon click to RcmBankCheckActivity's own back handling.
 */
class BankCheckBackListener implements View.OnClickListener {

    final RcmBankCheckActivity activity;

    BankCheckBackListener(RcmBankCheckActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        activity.onBackPressed();
    }
}
