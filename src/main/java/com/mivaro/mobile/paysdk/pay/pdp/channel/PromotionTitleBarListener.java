package com.mivaro.mobile.paysdk.pay.pdp.channel;

import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayTitleBar;

class PromotionTitleBarListener implements SheetPayTitleBar.TitleBarListener {

    PromotionTitleBarListener(PromotionListFragment fragment) {
    }

    @Override
    public void onTitleAction(int action) {
        // Only action 1 does anything: it ends the whole pay flow with ABORT. All other actions
        // are ignored.
        if (action == 1) {
            PayResultUtils.finishPay(RenbeNix.SDKResult.ABORT);
        }

    }
}
