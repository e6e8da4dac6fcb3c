/*
 * Receives the result of the retrieve-pay-password flow opened from the loan title bar. On SUCCESS
 * it calls resetSimplePass on the host, which must be a LoanPayEnterActivity or the cast throws;
 * every other result is ignored.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.loanpay;

import com.mivaro.mobile.paysdk.kernel.channel.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.utils.StatusCallback;
import com.mivaro.mobile.paysdk.pay.cashierpay.newActivity.LoanPayEnterActivity;

class LoanPayResultCallback implements StatusCallback {
    final LoanPayFragment fragment;

    LoanPayResultCallback(LoanPayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStatus(KernelConfig.PayResult result) {
        switch (result) {
            case SUCCESS:
                ((LoanPayEnterActivity) fragment.sheetActivity).resetSimplePass();
                break;
        }
    }
}
