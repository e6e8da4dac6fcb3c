package com.mivaro.mobile.epa.redpacket.activity;

import android.view.View;

/**
 * Keeps a reference to its activity. onClick has no effect.
 */
class MyRedPacketsClickListener implements View.OnClickListener {
    final MyRedPacketsActivity activity;

    MyRedPacketsClickListener(MyRedPacketsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }

}
