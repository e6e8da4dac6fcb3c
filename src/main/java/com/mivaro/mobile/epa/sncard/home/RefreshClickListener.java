package com.mivaro.mobile.epa.sncard.home;

import android.view.View;

import com.mivaro.mobile.epa.sncard.scanpay.ScanPayPresenter;

class RefreshClickListener implements View.OnClickListener {

    final HomeFragment fragment;

    RefreshClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ((ScanPayPresenter) fragment.presenter3).sendScanMessage(fragment.currentCode);
    }
}
