package com.mivaro.mobile.epa.bankcard.view.card;

import android.view.View;
import android.widget.ImageView;

/**
 * Despite the name, this is attached to the CVV box. It shows the clear icon on focus only when
 * cvvEdit already has text.
 */
class ExpiryFocusListener implements View.OnFocusChangeListener {
    final CardInfoFragment fragment;
    final ImageView clearIcon;

    ExpiryFocusListener(CardInfoFragment fragment, ImageView imageview) {
        this.fragment = fragment;
        this.clearIcon = imageview;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Reads v.hasFocus() rather than the hasFocus argument, and hides the icon whenever focus
        // is lost.
        if(!v.hasFocus()) {
            clearIcon.setVisibility(View.GONE);
        } else if(fragment.cvvEdit.length() > 0) {
            clearIcon.setVisibility(View.VISIBLE);
        }
    }
}
