package com.mivaro.mobile.epa.riskcheckmanager.activity;

import android.view.View;

/**
 * Routes the back icon click to RcmBankListActivity's onBackPressed.
 */
class BankListBackListener implements View.OnClickListener {

    final RcmBankListActivity activity;

    BankListBackListener(RcmBankListActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        activity.onBackPressed();
    }
}
