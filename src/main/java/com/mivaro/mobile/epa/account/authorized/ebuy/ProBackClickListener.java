package com.mivaro.mobile.epa.account.authorized.ebuy;

import android.view.View;

class ProBackClickListener implements View.OnClickListener {

    final ToEbuyProActivity activity;
    ProBackClickListener(ToEbuyProActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
