package com.mivaro.mobile.epa.redpacket.activity;

import android.view.View;

/**
 * Keeps a reference to its activity. onClick has no effect.
 */
class RedPacketsHomeClickListener implements View.OnClickListener {
    final RedPacketsHomeActivity activity;


    RedPacketsHomeClickListener(RedPacketsHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }

}
