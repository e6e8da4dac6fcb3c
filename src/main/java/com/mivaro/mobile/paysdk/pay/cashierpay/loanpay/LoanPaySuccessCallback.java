package com.mivaro.mobile.paysdk.pay.cashierpay.loanpay;

import com.mivaro.mobile.paysdk.kernel.channel.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.utils.StatusCallback;
import com.mivaro.mobile.paysdk.pay.cashierpay.newActivity.LoanPayEnterActivity;

/**
 * Handles the config fetch started by title action 1. Only SUCCESS acts, and sheetActivity must be
 * a LoanPayEnterActivity or the cast throws ClassCastException.
 */
class LoanPaySuccessCallback implements StatusCallback {
    final DensePayFragment fragment;

    LoanPaySuccessCallback(DensePayFragment frag) {
        fragment = frag;
    }

    @Override
    public void onStatus(KernelConfig.PayResult result) {
        switch (result) {
            case SUCCESS: {
                ((LoanPayEnterActivity) fragment.sheetActivity).resetSimplePass();
                break;
            }
            default:
                break;
        }
    }
}
