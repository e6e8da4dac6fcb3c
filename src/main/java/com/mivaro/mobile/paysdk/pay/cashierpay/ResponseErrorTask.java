package com.mivaro.mobile.paysdk.pay.cashierpay;

import android.support.v4.app.FragmentManager;

import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultHandler3;

/**
 * Runs 1 second after a reply other than "0000". It passes the raw code and message, plus the
 * fragment's preEbuy and payToVerify flags, to PayResultHandler3.
 */
class ResponseErrorTask implements Runnable {
    final CashierBean bean;
    final SingleClickPayFragment.PaymentResultCallback owner;

    ResponseErrorTask(SingleClickPayFragment.PaymentResultCallback paymentResultCallback, CashierBean cashierBean) {
        owner = paymentResultCallback;
        bean = cashierBean;
    }

    @Override
    public void run() {
        String response = bean.getResponseCode();
        String msg = bean.getResponseMsg();
        PayResultHandler3 payResultHandler = new PayResultHandler3(owner.fragment.getActivity());
        FragmentManager fragmentManager = owner.fragment.getFragmentManager();
        payResultHandler.showPayResult(fragmentManager, "", response, msg, owner.fragment.preEbuy, owner.fragment.payToVerify);
    }
}
