package com.mivaro.mobile.epa.redpacketenvelope.view;

import android.view.View;

class PopClickListener implements View.OnClickListener {

    final RedEnvelopeSmsActivity activity;

    PopClickListener(RedEnvelopeSmsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The keyboard may not exist yet; a click before then does nothing.
        if (this.activity.safeKeyboard != null) {
            this.activity.safeKeyboard.showPop();
        }
    }
}
