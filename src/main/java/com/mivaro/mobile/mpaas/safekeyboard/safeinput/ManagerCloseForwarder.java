package com.mivaro.mobile.mpaas.safekeyboard.safeinput;

/**
 * Forwards the keyboard's close event to the controller.
 */
class ManagerCloseForwarder implements NewSafeKeyboard.KeyboardListener {
    final SafeKeyboardController manager;

    ManagerCloseForwarder(SafeKeyboardController manager) {
        this.manager = manager;
    }

    @Override
    public void onKeyboardClosed() {
        this.manager.dismissKeyboard();
    }
}
