package com.mivaro.mobile.epa.creditcard.view;

import android.view.View;

import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;

class StatFocusListener implements View.OnFocusChangeListener {
    StatFocusListener(RepayAppointFragment repayappointfragment) {
    }

    @Override
    public void onFocusChange(View view, boolean flag) {
        if (flag)
            EpaCommonUtils.trackClickSimple("", "", "");
    }
}
