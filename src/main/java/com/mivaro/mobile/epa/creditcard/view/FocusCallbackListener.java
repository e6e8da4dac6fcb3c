package com.mivaro.mobile.epa.creditcard.view;

import com.mivaro.mobile.epa.creditcard.widget.keyboard.KeyboardHeightObserver2;

class FocusCallbackListener implements KeyboardHeightObserver2.KeyboardListener {
    final AddCreditCardFragment fragment;

    FocusCallbackListener(AddCreditCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onKeyboardClosed() {
        if(this.fragment.cardNoEdit.isFocused() && AddCreditCardFragment.isCardNoComplete(this.fragment)) {
            AddCreditCardFragment.queryCardBin(this.fragment);
        }

    }

    @Override
    public void onKeyboardOpened(int height) {
    }
}
