package com.mivaro.mobile.paysdk.pay.cashierpay.sheet;

import com.mivaro.mobile.paysdk.kernel.channel.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.utils.StatusCallback;
import com.mivaro.mobile.paysdk.pay.cashierpay.newActivity.NewPayEntryActivity;

class PayResultListener implements StatusCallback {

    final SimplePayFragment owner;

    PayResultListener(SimplePayFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onStatus(KernelConfig.PayResult result) {
        // Only SUCCESS notifies the entry activity, and the cast requires sheetActivity to be a
        // NewPayEntryActivity. Other results do nothing.
        switch(result) {
            case SUCCESS:
                ((NewPayEntryActivity)this.owner.sheetActivity).onPhonePwdOpened();
            default:
        }
    }
}
