package com.mivaro.mobile.epa.trustlogin;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final ReverseRegisterActivity activity;
    
    BackClickListener(ReverseRegisterActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View view) {
        // Same result code 200 as onBackPressed, so callers get one code for every exit.
        activity.setResult(200);
        activity.finish();
    }
}
