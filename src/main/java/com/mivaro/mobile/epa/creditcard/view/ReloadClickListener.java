package com.mivaro.mobile.epa.creditcard.view;

import android.view.View;

import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;

class ReloadClickListener implements View.OnClickListener {
    final CardDetailFragment owner;

    ReloadClickListener(CardDetailFragment p1) {
        owner = p1;
    }

    public void onClick(View button) {
        owner.cancelAppointTask();
        EpaCommonUtils.trackClickSimple("", "", "");
    }
}
