package com.mivaro.mobile.epa.account.authorized.ebuy;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final ToEbuyAuthorizeActivity activity;
    BackClickListener(ToEbuyAuthorizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
