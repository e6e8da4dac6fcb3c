package com.mivaro.mobile.epa.logonpwdmanager.activity;

import android.view.View;

/**
 * Back button: delegates to onBackPressed so the activity's own back handling runs.
 */
final class CheckMethodsBackListener implements View.OnClickListener {

    final RLPCheckMethodsActivity activity;

    CheckMethodsBackListener(RLPCheckMethodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
