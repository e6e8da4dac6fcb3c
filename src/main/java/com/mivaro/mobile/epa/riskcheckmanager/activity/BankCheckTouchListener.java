package com.mivaro.mobile.epa.riskcheckmanager.activity;

import android.view.MotionEvent;
import android.view.View;

class BankCheckTouchListener implements View.OnTouchListener {

    final RcmBankCheckActivity activity;

    BankCheckTouchListener(RcmBankCheckActivity activity) {

        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        // Any touch moves focus to the name field. Returning false lets the touch continue through
        // normal handling.
        activity.nameEdit.requestFocus();
        return false;
    }
}
