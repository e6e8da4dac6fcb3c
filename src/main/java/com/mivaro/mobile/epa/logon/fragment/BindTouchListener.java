package com.mivaro.mobile.epa.logon.fragment;

import android.view.MotionEvent;
import android.view.View;

class BindTouchListener implements View.OnTouchListener {
    final LogonPwdFragment outer;

    BindTouchListener(LogonPwdFragment l) {
        this.outer = l;
    }

    @Override
    public boolean onTouch(View v, MotionEvent motionEvent) {
        this.outer.hideKeyboards();
        // Returns false, so the touch is not consumed and still reaches the view after the
        // keyboards are reset.
        return false;
    }
}
