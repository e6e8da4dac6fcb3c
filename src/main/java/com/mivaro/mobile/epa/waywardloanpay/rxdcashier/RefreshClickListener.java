package com.mivaro.mobile.epa.waywardloanpay.rxdcashier;

import android.view.View;

/**
 * Any click opens the fragment's promotion dialog; nothing is reloaded here.
 */
class RefreshClickListener implements View.OnClickListener{
    final WayWardLoanCapitalFragment fragment;

    RefreshClickListener(WayWardLoanCapitalFragment paramfragment){
        fragment = paramfragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showPromotionDialog();
    }
}
