package com.mivaro.mobile.epa.creditcard.view;

import android.view.View;

import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;

class TrackClickListener implements View.OnClickListener {
    TrackClickListener(CardDetailFragment fragment) {
    }

    @Override
    public void onClick(View v) {
        EpaCommonUtils.trackClickSimple("", "", "");
    }
}
