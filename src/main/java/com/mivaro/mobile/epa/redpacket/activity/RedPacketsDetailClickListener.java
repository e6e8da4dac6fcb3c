package com.mivaro.mobile.epa.redpacket.activity;

import android.view.View;

/**
 * Keeps a reference to its activity. onClick has no effect.
 */
class RedPacketsDetailClickListener implements View.OnClickListener {
    final RedPacketsDetailActivity activity;

    RedPacketsDetailClickListener(RedPacketsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }

}
