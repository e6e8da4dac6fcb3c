package com.mivaro.mobile.paysdk.pay.fastpay.newui;

import com.mivaro.mobile.paysdk.pay.cashierpay.service.PayDialogFacade;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.fastpay.FastPaymentResponse;

/**
 * 响应处理任务
 */
class FastPayResponseRunnable implements Runnable {

    final FastPayOpenPaySheetFragment.CashierResponseListener owner;

    final FastPaymentResponse response;

    FastPayResponseRunnable(FastPayOpenPaySheetFragment.CashierResponseListener owner, FastPaymentResponse response) {
        this.owner = owner;
        this.response = response;
    }

    /**
     * Shows the progress dialog first, then hands the response to the fragment held by the owning
     * listener.
     */
    @Override
    public void run() {
        PayDialogFacade.getInstance().showProgress();
        FastPayOpenPaySheetFragment.requestSingleClickAuth(owner.fragment, response);
    }
}
