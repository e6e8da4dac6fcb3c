package com.mivaro.mobile.epa.mobilerecharge.listeners;

import android.view.View;

import com.mivaro.mobile.epa.mobilerecharge.callback.ViewActionListener;
import com.mivaro.mobile.epa.mobilerecharge.common.ChargeHelper;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.fastpay.PaySdkFPQueryResult;

class DialogActionListener implements ViewActionListener {

    final FastPayCallback callback;
    final PaySdkFPQueryResult result;

    DialogActionListener(FastPayCallback callback, PaySdkFPQueryResult result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void onFirstAction(View target) {
        ChargeHelper.dismissPopup(callback.fragment.getActivity(), callback.fragment.payPopup);
        callback.fragment.payWithSelected(callback.item, result);
    }

    @Override
    public void onSecondAction(View target) {
        ChargeHelper.dismissPopup(callback.fragment.getActivity(), callback.fragment.payPopup);
        callback.fragment.submitFastPayOffered(callback.item, result);
    }

}
