package com.mivaro.mobile.epa.transfer.tocard;

import android.view.View;

/**
 * A click on the notice starts the pay-password and advanced-auth flow.
 */
class LimitExplainClickListener implements View.OnClickListener {
    final LimitExplainActivity activity;

    LimitExplainClickListener(LimitExplainActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(View v) {
		activity.checkPayPasswordAndAuth();
	}
}
