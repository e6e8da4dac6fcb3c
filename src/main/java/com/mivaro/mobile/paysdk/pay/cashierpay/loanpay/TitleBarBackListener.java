package com.mivaro.mobile.paysdk.pay.cashierpay.loanpay;

import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayTitleBar;

/**
 * Title bar listener for CreditPayFragment. Only action 0 is handled, leaving the SDK with ABORT.
 * All other actions are ignored.
 */
class TitleBarBackListener implements SheetPayTitleBar.TitleBarListener {

    TitleBarBackListener(CreditPayFragment fragment) {
    }


    @Override
    public void onTitleAction(int type) {
        switch (type) {
            case 0: {
                PayResultUtils.exitSdk(RenbeNix.SDKResult.ABORT);
                break;
            }
            default: {
                break;
            }
        }
    }

}
