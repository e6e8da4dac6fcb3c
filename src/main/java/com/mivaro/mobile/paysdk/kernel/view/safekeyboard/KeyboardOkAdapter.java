package com.mivaro.mobile.paysdk.kernel.view.safekeyboard;

/**
 * Pressing OK on the keyboard hides that same keyboard.
 */
class KeyboardOkAdapter implements PayNewSafeKeyboard.OkListener {

    private final PayNewSafeKeyboard keyboard;

    KeyboardOkAdapter(PayNewSafeKeyboard keyboard) {
        this.keyboard = keyboard;
    }

    @Override
    public void OnOkClicked() {
        keyboard.hideKeyboard();
    }

}
