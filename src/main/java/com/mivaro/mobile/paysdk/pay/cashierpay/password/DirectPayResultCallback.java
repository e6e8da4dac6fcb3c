/*
 * Status callback for a SimplePayFragment host. On SUCCESS it casts the host's sheetActivity to
 * DirectPayEnteryActivity and calls resetSimplePass, so that activity must be the host or the cast
 * throws. Other results are ignored.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.password;

import com.mivaro.mobile.paysdk.kernel.channel.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.utils.StatusCallback;
import com.mivaro.mobile.paysdk.pay.cashierpay.newActivity.DirectPayEnteryActivity;

class DirectPayResultCallback implements StatusCallback {
    final SimplePayFragment host;

    DirectPayResultCallback(SimplePayFragment host) {
        this.host = host;
    }

    @Override
    public void onStatus(KernelConfig.PayResult payResult) {
        switch (payResult) {
            case SUCCESS:
                DirectPayEnteryActivity directPayEnteryActivity = (DirectPayEnteryActivity) this.host.sheetActivity;
                directPayEnteryActivity.resetSimplePass();
                return;
            default:
                return;
        }
    }
}
