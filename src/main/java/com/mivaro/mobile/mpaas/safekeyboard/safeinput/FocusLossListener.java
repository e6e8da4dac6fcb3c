package com.mivaro.mobile.mpaas.safekeyboard.safeinput;

import android.view.View;

class FocusLossListener implements View.OnFocusChangeListener {
    final SafeKeyboardController manager;

    FocusLossListener(SafeKeyboardController manager) {
        this.manager = manager;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Checks view.hasFocus() instead of the argument and dismisses once focus is gone.
        if (!view.hasFocus()) {
            this.manager.dismissKeyboard();
        }

    }
}
