package com.mivaro.mobile.epa.lifepaycost.activity;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class HideKeyboardTouchListener implements View.OnTouchListener {

    HideKeyboardTouchListener(CitySwitchActivity activity) {
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // The keyboard is hidden only when the finger lifts.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            if (null != imm) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
        // Returns false so the event is not consumed and normal touch handling continues.
        return false;
    }
}
