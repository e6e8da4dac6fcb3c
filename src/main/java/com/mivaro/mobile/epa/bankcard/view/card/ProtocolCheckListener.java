package com.mivaro.mobile.epa.bankcard.view.card;

import android.widget.CompoundButton;

/**
 * Keeps the next button's enabled state in step with the protocol checkbox.
 */
class ProtocolCheckListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    final CardInfoFragment fragment;

    ProtocolCheckListener(CardInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
        fragment.updateNextButton();
    }
}
