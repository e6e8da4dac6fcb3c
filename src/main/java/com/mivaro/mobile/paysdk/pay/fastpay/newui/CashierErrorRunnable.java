package com.mivaro.mobile.paysdk.pay.fastpay.newui;

import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.service.PayDialogFacade;

/**
 * 错误码响应任务
 */
class CashierErrorRunnable implements Runnable {

    final FastPayOpenPaySheetFragment.CashierResponseListener owner;

    final CashierBean bean;

    CashierErrorRunnable(FastPayOpenPaySheetFragment.CashierResponseListener owner, CashierBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    @Override
    public void run() {
        // Shows progress, then passes the bean's code and message to the fragment's error display.
        // The bean must not be null.
        PayDialogFacade.getInstance().showProgress();
        String responseCode = bean.getResponseCode();
        String responseMsg = bean.getResponseMsg();
        FastPayOpenPaySheetFragment.showCashierError(owner.fragment, responseCode, responseMsg);
    }
}
