package com.mivaro.mobile.paysdk.kernel.view.safekeyboard;

/**
 * Back-key listener that holds the pop-up window and adds no behaviour of its own.
 */
class KeyboardCallbackAdapter implements PayNewSafeKeyboard.BackKeyListener {

    final PayNewSafeKeyboardPopWindow popWindow;

    KeyboardCallbackAdapter(PayNewSafeKeyboardPopWindow popWindow) {
        this.popWindow = popWindow;
    }
}
