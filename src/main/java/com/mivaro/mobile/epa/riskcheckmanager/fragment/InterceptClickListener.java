package com.mivaro.mobile.epa.riskcheckmanager.fragment;

import android.view.View;

import com.mivaro.mobile.epa.kits.utils.LogUtils;

/**
 * Swallows taps so they go no further. The fragment argument is not stored.
 */
class InterceptClickListener implements View.OnClickListener{

    InterceptClickListener(final BankCardFragment myFragment){
    }
    @Override
    public void onClick(View v) {
        LogUtils.d("onClick intercepted");
    }
}
