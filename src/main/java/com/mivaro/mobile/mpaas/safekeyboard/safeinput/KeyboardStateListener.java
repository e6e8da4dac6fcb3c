package com.mivaro.mobile.mpaas.safekeyboard.safeinput;

/**
 * Holds the controller and defines no callback methods itself.
 */
class KeyboardStateListener implements NewSafeKeyboard.BackKeyListener {
    final SafeKeyboardController manager;

    KeyboardStateListener(SafeKeyboardController manager) {
        this.manager = manager;
    }

}
