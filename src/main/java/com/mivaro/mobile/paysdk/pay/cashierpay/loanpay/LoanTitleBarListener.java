/*
 * Routes loan title-bar actions. Id 0 exits the SDK with ABORT. Id 1 clears the typed digits and
 * opens the retrieve-pay-password flow, which reports back to a LoanPayResultCallback. Other ids
 * are ignored.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.loanpay;

import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;
import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayTitleBar;

class LoanTitleBarListener implements SheetPayTitleBar.TitleBarListener {
    final LoanPayFragment fragment;

    LoanTitleBarListener(LoanPayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTitleAction(final int id) {
        switch (id) {
            case 0:
                PayResultUtils.exitSdk(RenbeNix.SDKResult.ABORT);
                break;
            case 1:
                // The digits are cleared before the retrieve flow opens, so a partial password
                // does not remain once the user returns.
                fragment.passwordEdit.clear();
                DeviceStatisticsUtil.openRetrievePayPwd(fragment.sheetActivity,
                        new LoanPayResultCallback(fragment));
                break;
        }
    }
}
