package com.mivaro.mobile.paysdk.pay.cashierpay.sheet;

import com.mivaro.mobile.paysdk.pay.cashierpay.model.PayChannelInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.creditpay.InstallmentItem;
import com.mivaro.mobile.paysdk.pay.cashierpay.service.InstallmentLoader;

/**
 * Takes the installment plan loaded for the recommended channel and reopens the pay page on that
 * channel with it.
 */
class InstallmentPickListener implements InstallmentLoader.InstallmentSelectListener {
    final NewPayFragment owner;
    final PayChannelInfoBean channel;

    InstallmentPickListener(NewPayFragment fragment, PayChannelInfoBean channel) {
        this.owner = fragment;
        this.channel = channel;
    }

    @Override
    public void onInstallmentSelected(InstallmentItem installmentItem) {
        owner.applyInstallmentItem(channel, installmentItem);
    }
}
