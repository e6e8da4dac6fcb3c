package com.mivaro.mobile.mpaas.safekeyboard.safeinput;

/**
 * Forwards the keyboard's dismiss event to the controller.
 */
class ManagerDismissForwarder implements NewSafeKeyboard.EnterListener {
    final SafeKeyboardController manager;

    ManagerDismissForwarder(SafeKeyboardController manager) {
        this.manager = manager;
    }

    @Override
    public void onKeyboardDismissed() {
        this.manager.dismissKeyboard();
    }
}
