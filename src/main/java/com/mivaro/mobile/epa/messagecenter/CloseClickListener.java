package com.mivaro.mobile.epa.messagecenter;

import android.view.View;

/**
 * Closes the owning MessageActivity when clicked.
 */
class CloseClickListener implements View.OnClickListener {

    final MessageActivity activity;

    CloseClickListener(MessageActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
