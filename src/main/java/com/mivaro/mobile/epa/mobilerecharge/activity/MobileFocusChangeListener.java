package com.mivaro.mobile.epa.mobilerecharge.activity;

import android.view.View;

/**
 * The clear button shows only while the phone input has focus and text; leaving the input closes
 * its popups.
 */
class MobileFocusChangeListener implements View.OnFocusChangeListener {
    private final FastPayActivity2 host;

    MobileFocusChangeListener(FastPayActivity2 host) {
        this.host = host;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        boolean hasText = FastPayActivity2.phoneInput.getText().length() > 0;
        host.clearButton.setVisibility(hasFocus && hasText ? View.VISIBLE : View.GONE);
        if (!hasFocus) {
            host.hideAllPopups();
        }
    }
}
