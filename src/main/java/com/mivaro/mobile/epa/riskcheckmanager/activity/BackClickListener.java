package com.mivaro.mobile.epa.riskcheckmanager.activity;

import android.view.View;

/**
 * Routes the back icon click to RcmBankCardIdNoActivity's own back handling.
 */
class BackClickListener implements View.OnClickListener {

    final RcmBankCardIdNoActivity activity;

    BackClickListener(RcmBankCardIdNoActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        activity.onBackPressed();
    }
}
