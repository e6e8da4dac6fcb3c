package com.mivaro.mobile.epa.bankcard.view.card;

import com.mivaro.mobile.epa.customsecuritykeyboard.safekeyboard.NewSafeKeyboard;

class KeyboardConfirmListener implements NewSafeKeyboard.ConfirmListener {
    final AddBankcardFragment owner;

    KeyboardConfirmListener(AddBankcardFragment owner) {
        this.owner = owner;
    }

    @Override
    public void OnConfirmClicked() {
        owner.submitCardNumber();
    }
}
