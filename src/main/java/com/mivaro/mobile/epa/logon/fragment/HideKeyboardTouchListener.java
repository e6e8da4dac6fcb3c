package com.mivaro.mobile.epa.logon.fragment;

import android.view.MotionEvent;
import android.view.View;

class HideKeyboardTouchListener implements View.OnTouchListener {
    final RegisterSmsFragment owner;

    HideKeyboardTouchListener(RegisterSmsFragment parent) {
        owner = parent;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (owner.getActivity().getCurrentFocus() != null &&
                    owner.getActivity().getCurrentFocus().getWindowToken() != null) {
                owner.dismissKeyboard();
            }
        }
        return false;
    }
}
