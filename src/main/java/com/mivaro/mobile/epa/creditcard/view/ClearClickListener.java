package com.mivaro.mobile.epa.creditcard.view;

import android.view.View;

import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;

/** Clears the remind day */
class ClearClickListener implements View.OnClickListener {
    final CardDetailFragment owner;

    ClearClickListener(CardDetailFragment p1) {
        owner = p1;
    }

    public void onClick(View button) {
        owner.remindAction = "";
        owner.updateRemindDay("");
        EpaCommonUtils.trackClickSimple("", "", "");
    }
}
