package com.mivaro.mobile.epa.creditcard.view;

import android.view.View;

import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;

class StatClickListener implements View.OnClickListener {
    StatClickListener(CardDetailFragment fragment) {
    }

    @Override
    public void onClick(View view) {
        EpaCommonUtils.trackClickSimple("", "", "");
    }
}
