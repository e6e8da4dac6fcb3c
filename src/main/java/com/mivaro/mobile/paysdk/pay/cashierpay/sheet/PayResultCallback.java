package com.mivaro.mobile.paysdk.pay.cashierpay.sheet;

import com.mivaro.mobile.paysdk.kernel.channel.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.utils.StatusCallback;
import com.mivaro.mobile.paysdk.pay.cashierpay.newActivity.NewPayEntryActivity;

class PayResultCallback implements StatusCallback {

    final DensePasswordFragment fragment;

    PayResultCallback(DensePasswordFragment target) {
        fragment = target;
    }

    /*
     * @see com.mivaro.mobile.paysdk.kernel.utils.StatusCallback#onStatus(com.mivaro.mobile.paysdk.kernel.channel.KernelConfig.PayResult)
     */
    @Override
    public void onStatus(KernelConfig.PayResult result) {
        switch (result) {
            case SUCCESS:
                ((NewPayEntryActivity) fragment.sheetActivity).onPhonePwdOpened();
                break;
            default:
                break;
        }
    }

}
