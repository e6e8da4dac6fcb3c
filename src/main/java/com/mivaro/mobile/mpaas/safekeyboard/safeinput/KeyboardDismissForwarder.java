package com.mivaro.mobile.mpaas.safekeyboard.safeinput;

/**
 * Turns the keyboard's dismiss event into hiding that keyboard.
 */
class KeyboardDismissForwarder implements NewSafeKeyboard.EnterListener {
    final NewSafeKeyboard keyboard;

    KeyboardDismissForwarder(NewSafeKeyboard keyboard) {
        this.keyboard = keyboard;
    }

    @Override
    public void onKeyboardDismissed() {
        this.keyboard.hide();
    }
}
