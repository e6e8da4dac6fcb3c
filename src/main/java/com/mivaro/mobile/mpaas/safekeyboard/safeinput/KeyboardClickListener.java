package com.mivaro.mobile.mpaas.safekeyboard.safeinput;

import android.os.Build;
import android.view.View;

class KeyboardClickListener implements View.OnClickListener {
    final NewSafeKeyboard keyboard;

    KeyboardClickListener(NewSafeKeyboard keyboard) {
        this.keyboard = keyboard;
    }

    @Override
    public void onClick(View view) {
        // A click forwards to hideListener only on API 25 and newer, and only when it is set.
        if (Build.VERSION.SDK_INT >= 25 && this.keyboard.hideListener != null) {
            this.keyboard.hideListener.onKeyboardClosed();
        }

    }
}
