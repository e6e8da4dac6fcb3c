package com.mivaro.mobile.epa.redpacket.activity;

import android.view.View;

/**
 * Keeps a reference to its activity. onClick has no effect.
 */
class JoinResultInfoClickListener implements View.OnClickListener {
    final JoinResultInfoActivity activity;


    JoinResultInfoClickListener(JoinResultInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }

}
