package com.mivaro.mobile.epa.riskcheckmanager.activity;

import android.view.View;

/**
 * Routes the back icon click to RcmBankCheckListActivity's onBackPressed.
 */
class BankCheckListBackListener implements View.OnClickListener {

    final RcmBankCheckListActivity activity;

    BankCheckListBackListener(RcmBankCheckListActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        activity.onBackPressed();
    }
}
