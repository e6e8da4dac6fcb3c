package com.mivaro.mobile.epa.logon.fragment;

import android.view.MotionEvent;
import android.view.View;

/**
 * On ACTION_DOWN, closes the popup and resets the keyboards. Returns false so the touched view
 * still gets the event.
 */
class KeyboardTouchListener implements View.OnTouchListener {

    final LogonPwdFragment target;

    KeyboardTouchListener(LogonPwdFragment target) {
        this.target = target;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            target.dismissPopup();
            target.hideKeyboards();
        }
        return false;
    }
}
