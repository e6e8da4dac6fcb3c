package com.mivaro.mobile.epa.logonpwdmanager.activity;

import android.view.View;

/**
 * Back button: delegates to onBackPressed so the activity's own back handling runs.
 */
final class AccountBackListener implements View.OnClickListener {

    final RLPAccountActivity activity;

    AccountBackListener(RLPAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
