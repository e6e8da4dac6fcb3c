package com.mivaro.mobile.mpaas.safekeyboard.safeinput;

/**
 * Turns the keyboard's close event into hiding that keyboard.
 */
class KeyboardCloseForwarder implements NewSafeKeyboard.KeyboardListener {
    final NewSafeKeyboard keyboard;

    KeyboardCloseForwarder(NewSafeKeyboard keyboard) {
        this.keyboard = keyboard;
    }

    @Override
    public void onKeyboardClosed() {
        this.keyboard.hide();
    }
}
