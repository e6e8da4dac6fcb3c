package com.mivaro.mobile.epa.customsecuritykeyboard.safekeyboard;

/**
 * OK-key handler that hides the given keyboard view.
 */
class KeyboardOkForwarder implements NewSafeKeyboard.OkListener {
    final NewSafeKeyboard keyboard;

    KeyboardOkForwarder(NewSafeKeyboard keyboard) {
        this.keyboard = keyboard;
    }

    @Override
    public void OnOkClicked() {
        keyboard.hideKeyboard();
    }
}
