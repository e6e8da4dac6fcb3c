package com.mivaro.mobile.epa.logon.fragment;

import android.view.MotionEvent;
import android.view.View;

class TouchHideKeyboardListener implements View.OnTouchListener {
    final LogonFaceFragment fragment;

    TouchHideKeyboardListener(LogonFaceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View currentView = fragment.getActivity().getCurrentFocus();
            if (currentView != null && currentView.getWindowToken() != null) {
                fragment.restoreKeyboard();
            }
        }
        return false;
    }
}
