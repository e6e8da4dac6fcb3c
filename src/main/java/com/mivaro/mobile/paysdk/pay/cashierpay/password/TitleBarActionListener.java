/*
 * Title bar listener for SimplePayFragment. Action 0 aborts the SDK, action 1 passes control to
 * the host's onForgetPassword, and any other action id is ignored.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.password;

import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayTitleBar;

class TitleBarActionListener implements SheetPayTitleBar.TitleBarListener {
    final SimplePayFragment host;

    TitleBarActionListener(SimplePayFragment host) {
        this.host = host;
    }

    @Override
    public void onTitleAction(int actionId) {
        if (actionId == 0) {
            PayResultUtils.exitSdk(RenbeNix.SDKResult.ABORT);
        } else if (actionId == 1) {
            this.host.onForgetPassword();
        }
    }
}
