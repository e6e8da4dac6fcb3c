package com.mivaro.mobile.epa.creditcard.view;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * Link span drawn in the given colour without the default underline. Clicks are passed to
 * AddCreditCardFragment.onLinkClicked.
 */
class ColorClickableSpan extends ClickableSpan {

    final AddCreditCardFragment owner;
    final int textColor;

    ColorClickableSpan(AddCreditCardFragment owner, int textColor) {
        this.owner = owner;
        this.textColor = textColor;
    }

    @Override
    public void onClick(View widget) {
        AddCreditCardFragment.onLinkClicked(owner);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(textColor);
        ds.setUnderlineText(false);
    }
}
