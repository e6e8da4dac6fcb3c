package com.mivaro.mobile.epa.mobilerecharge.activity;

import com.mivaro.mobile.epa.mobilerecharge.common.KeyboardVisibilityListener;

/**
 * When the keyboard goes away the number popups close with it.
 */
class KeyboardStateCallback implements KeyboardVisibilityListener.KeyboardVisibilityCallback {
    private final FastPayActivity2 host;

    KeyboardStateCallback(FastPayActivity2 host) {
        this.host = host;
    }

    @Override
    public void onKeyboardVisibilityChanged(boolean shown, int heightDiff) {
        if (!shown) {
            host.hideAllPopups();
        }
    }
}
