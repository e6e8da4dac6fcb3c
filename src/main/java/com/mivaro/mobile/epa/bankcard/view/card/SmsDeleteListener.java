package com.mivaro.mobile.epa.bankcard.view.card;

import com.mivaro.mobile.epa.kits.safekeyboard.NewSafeKeyboard;

/**
 * Maps the safe keyboard's delete key to removing the last digit in the digit view. The hidden
 * edit itself is not touched here.
 */
class SmsDeleteListener implements NewSafeKeyboard.OnDeleteClickedListener {
    final SnbcSmsVerifyFragment fragment;

    SmsDeleteListener(SnbcSmsVerifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void OnDeleteClicked() {
        if(fragment.digitView != null) {
            fragment.digitView.delete();
        }
    }
}
