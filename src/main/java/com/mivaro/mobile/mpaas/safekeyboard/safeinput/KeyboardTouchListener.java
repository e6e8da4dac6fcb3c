package com.mivaro.mobile.mpaas.safekeyboard.safeinput;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;

class KeyboardTouchListener implements View.OnTouchListener {
    long lastDownTime;
    final SafeKeyboardController manager;

    KeyboardTouchListener(SafeKeyboardController manager) {
        this.manager = manager;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // The down time is stored for the long-press check on the following up.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.lastDownTime = SystemClock.elapsedRealtime();
        }

        // While the keyboard is shown and visible, down goes back to the view so the system can
        // place the cursor or start selection.
        if (event.getAction() == MotionEvent.ACTION_DOWN && this.manager.keyboardShown && this.manager.visible) {
            return false;
        } else {
            boolean handled;
            if (event.getAction() == MotionEvent.ACTION_UP && this.manager.keyboardShown && this.manager.visible) {
                // A long press is left to the system (e.g. text selection).
                handled = this.lastDownTime != 0L && SystemClock.elapsedRealtime() - this.lastDownTime > ViewConfiguration.getLongPressTimeout();
                if (handled) {
                    return false;
                }
            }

            // On an SNSafeEditText an icon hit is checked first; a hit skips opening the keyboard.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (view instanceof SNSafeEditText) {
                    handled = ((SNSafeEditText) view).handleIconTouch(event);
                    if (!handled) {
                        this.manager.showKeyboard((EditText) view, event);
                    }
                } else {
                    this.manager.showKeyboard((EditText) view, event);
                }
            }

            // Every other event is consumed here.
            return true;
        }
    }
}
