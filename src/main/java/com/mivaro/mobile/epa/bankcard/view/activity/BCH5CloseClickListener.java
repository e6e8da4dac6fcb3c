package com.mivaro.mobile.epa.bankcard.view.activity;

import android.view.View;

class BCH5CloseClickListener implements View.OnClickListener {

    final BCH5Activity activity;

    BCH5CloseClickListener(BCH5Activity bactivity){

        this.activity = bactivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
