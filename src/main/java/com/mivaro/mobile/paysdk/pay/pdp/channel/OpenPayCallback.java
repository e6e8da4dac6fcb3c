package com.mivaro.mobile.paysdk.pay.pdp.channel;

import com.mivaro.mobile.paysdk.kernel.EpaH5Launcher;
import com.mivaro.mobile.paysdk.kernel.PayLoadManager;
import com.mivaro.mobile.paysdk.kernel.channel.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;

class OpenPayCallback implements PayLoadManager.PayLoadCallback {
    final InstallmentListFragment fragment;

    OpenPayCallback(InstallmentListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Opens the credit open URL whatever result arrives. creditDetail is non-null here because
     * this callback is created only in mode 2.
     */
    @Override
    public void onResult(KernelConfig.PayResult result, String message) {
        LogUtils2.logDebug("PayPDPRxfListFragment", "\u5f00\u901a\u4efb\u6027\u4ed8:" + fragment.creditDetail.getOpenUrl());
        EpaH5Launcher.getInstance().gotoEpaH5(fragment.creditDetail.getOpenUrl());
    }
}
