package com.mivaro.mobile.epa.redpacket.activity;

import android.view.View;

/**
 * Keeps a reference to its activity. onClick has no effect.
 */
class CreateSuccessShardTwoClickListener implements View.OnClickListener {
    final CreateSuccessShardTwoActivity activity;


    CreateSuccessShardTwoClickListener(CreateSuccessShardTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }

}
