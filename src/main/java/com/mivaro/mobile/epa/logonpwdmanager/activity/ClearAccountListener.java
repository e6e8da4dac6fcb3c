package com.mivaro.mobile.epa.logonpwdmanager.activity;

import android.view.View;

/**
 * Empties the account field in place by clearing its Editable.
 */
final class ClearAccountListener implements View.OnClickListener {

    final RLPAccountActivity activity;

    ClearAccountListener(RLPAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.accountInput.getText().clear();
    }
}
