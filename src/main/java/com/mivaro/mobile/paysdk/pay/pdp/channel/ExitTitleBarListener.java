package com.mivaro.mobile.paysdk.pay.pdp.channel;

import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayTitleBar;

class ExitTitleBarListener implements SheetPayTitleBar.TitleBarListener {
    ExitTitleBarListener(PayChannelFragment fragment) {
    }

    @Override
    public void onTitleAction(int action) {
        // Unlike the installment listener, action 0 does nothing here. Only action 1 acts, ending
        // the pay flow with ABORT.
        if (action != 0) {
            if (action == 1) {
                PayResultUtils.finishPay(RenbeNix.SDKResult.ABORT);
            }

        }
    }
}
