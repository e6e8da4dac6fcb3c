package com.mivaro.mobile.epa.logonpwdmanager.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the clear icon and lets the confirm button slide only while the account field holds
 * text.
 */
final class AccountTextWatcher implements TextWatcher {

    final RLPAccountActivity activity;

    AccountTextWatcher(RLPAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        boolean hasText = s.length() > 0;
        activity.clearButton.setVisibility(hasText ? View.VISIBLE : View.GONE);
        activity.confirmLayout.setSlideEnabled(hasText);
    }
}
