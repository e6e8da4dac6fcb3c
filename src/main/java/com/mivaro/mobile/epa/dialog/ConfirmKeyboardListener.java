package com.mivaro.mobile.epa.dialog;

import com.mivaro.mobile.epa.customsecuritykeyboard.safekeyboard.NewSafeKeyboard;

/**
 * The confirm key does nothing, and the dialog passed in is not kept.
 */
class ConfirmKeyboardListener implements NewSafeKeyboard.ConfirmListener {

    @Override
    public void OnConfirmClicked() {
    }

    ConfirmKeyboardListener(SimplePwdDialog simplePwdDialog) {

    }

}
