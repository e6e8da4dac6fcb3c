package com.mivaro.mobile.epa.redpacketenvelope.view;

import com.mivaro.mobile.epa.kits.safekeyboard.NewSafeKeyboard;

class DeleteKeyListener implements NewSafeKeyboard.OnDeleteClickedListener {

    final RedEnvelopeSmsActivity activity;

    DeleteKeyListener(RedEnvelopeSmsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnDeleteClicked() {
        // Each press clears only the last digit; with no digits entered it does nothing.
        this.activity.sixDigitView.removeDigit();
    }
}
