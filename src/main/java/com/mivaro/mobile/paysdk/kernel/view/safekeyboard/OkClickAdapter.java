package com.mivaro.mobile.paysdk.kernel.view.safekeyboard;

/**
 * Pressing OK on the keyboard closes the pop-up window that owns it.
 */
class OkClickAdapter implements PayNewSafeKeyboard.OkListener {
    private final PayNewSafeKeyboardPopWindow popWindow;

    OkClickAdapter(PayNewSafeKeyboardPopWindow popWindow) {
        this.popWindow = popWindow;
    }

    @Override
    public void OnOkClicked() {
        popWindow.dismiss();
    }

}
