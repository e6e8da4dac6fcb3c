package com.mivaro.mobile.paysdk.pay.cashierpay.sheet;

import android.os.Bundle;

import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.mivaro.mobile.paysdk.pay.cashierpay.service.PayStatusDispatcher;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultUtils;

/**
 * Result of the loan-pay apply page opened from the unfreeze check. On success common pay starts
 * again, and the new pay page finds the white token kept on RenbeNix and pays with it. Otherwise
 * the token and installment are cleared, so no later page pays with them, and the page unlocks.
 */
class LoanPayCallback implements PayStatusDispatcher.PayStatusListener {
    final NewPayFragment owner;

    LoanPayCallback(NewPayFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onSuccess(Bundle extras) {
        if (this.owner.getActivity() != null) {
            PayResultUtils.restartCommonPay(this.owner.getActivity());
        }
    }

    @Override
    public void onGoBack(Bundle extras) {
        clearLoanToken();
    }

    @Override
    public void onOtherStatus(Bundle extras) {
        clearLoanToken();
    }

    private void clearLoanToken() {
        RenbeNix.getInstance().loanPayWhiteToken = "";
        RenbeNix.getInstance().selectInstallment = "";
        this.owner.dismissDialogs();
    }
}
