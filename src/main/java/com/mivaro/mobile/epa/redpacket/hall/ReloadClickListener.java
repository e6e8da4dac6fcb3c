package com.mivaro.mobile.epa.redpacket.hall;

import android.view.View;

/**
 * Handles the reload button: each click asks the presenter to request the list again.
 */
class ReloadClickListener implements View.OnClickListener {

    final MyRedPacketsPresenter scrollHost;

    ReloadClickListener(MyRedPacketsPresenter scrollHost) {
        this.scrollHost = scrollHost;
    }

    @Override
    public void onClick(View v) {
        scrollHost.requestList();
    }
}
