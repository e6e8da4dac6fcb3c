package com.mivaro.mobile.epa.riskcheckmanager.fragment;

import android.view.View;
import android.widget.ImageView;

class FocusChangeListener implements View.OnFocusChangeListener{

    final BankCardFragment fragment;
    final ImageView clearIcon;

    FocusChangeListener(final BankCardFragment myFragemnt, final ImageView myImageView){
        this.fragment = myFragemnt;
        this.clearIcon = myImageView;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Reads focus from the view instead of the hasFocus argument. The clear icon hides on
        // losing focus.
        if (!v.hasFocus()) {
            clearIcon.setVisibility(View.GONE);
        } else {
            // On gaining focus with an empty field the icon is left in its current state.
            if (fragment.cardNumberEdit.length() > 0)
                clearIcon.setVisibility(View.VISIBLE);
        }
    }
}
