package com.mivaro.mobile.epa.excharge;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final ExchargeDetailActivity activity;

    BackClickListener(ExchargeDetailActivity exchargeDetailActivity) {
        activity = exchargeDetailActivity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }

}
