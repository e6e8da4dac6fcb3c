package com.mivaro.mobile.epa.customsecuritykeyboard.safekeyboard;

/**
 * Back-press listener holding the popup. It declares no methods of its own.
 */
class KeyboardDismissAdapter implements NewSafeKeyboard.BackPressListener {
    final SafeKeyboardPopup keyboard;

    KeyboardDismissAdapter(SafeKeyboardPopup safeKeyboardPopup) {
        this.keyboard = safeKeyboardPopup;
    }
}
