package com.mivaro.mobile.epa.sncard.home;

import com.mivaro.mobile.epa.sncard.barcode.FragmentDialogHelper;
import com.mivaro.mobile.epa.sncard.scanpay.ScanPayPresenter;

class PasswordListener implements FragmentDialogHelper.VerifyCodeCallback {

    final HomeFragment fragment;

    PasswordListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onVerifyCode(String code) {
        ((ScanPayPresenter) fragment.presenter3).checkMessage(fragment.orderNo, code);
    }
}
