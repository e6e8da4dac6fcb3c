package com.mivaro.mobile.epa.creditcard.view;

import android.view.View;

import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;

/** Reminder on/off click listener */
class ToggleClickListener implements View.OnClickListener {
    final CardDetailFragment owner;

    ToggleClickListener(CardDetailFragment p1) {
        owner = p1;
    }

    public void onClick(View button) {
        owner.showRemindDayPicker();
        EpaCommonUtils.trackClickSimple("", "", "");
    }
}
