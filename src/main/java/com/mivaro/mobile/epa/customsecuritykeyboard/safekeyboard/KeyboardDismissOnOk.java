package com.mivaro.mobile.epa.customsecuritykeyboard.safekeyboard;

/**
 * The OK key closes the popup and notifies its dismiss listener.
 */
class KeyboardDismissOnOk implements NewSafeKeyboard.OkListener {
    final SafeKeyboardPopup keyboard;

    KeyboardDismissOnOk(SafeKeyboardPopup safeKeyboardPopup) {
        this.keyboard = safeKeyboardPopup;
    }

    @Override
    public void OnOkClicked() {
        keyboard.dismiss(true);
    }
}
