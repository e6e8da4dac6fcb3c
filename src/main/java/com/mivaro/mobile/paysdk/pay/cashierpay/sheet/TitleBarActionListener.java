/*
 * Handles title-bar actions for PayChannelFragment: action 0 works as back, action 1 opens
 * settings, and any other value is ignored.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.sheet;

import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayTitleBar;

class TitleBarActionListener implements SheetPayTitleBar.TitleBarListener {

    final PayChannelFragment page;

    TitleBarActionListener(PayChannelFragment page) {
        this.page = page;
    }

    @Override
    public void onTitleAction(int which) {
        switch (which) {
            case 0:
                // A checkedIndex of 1001 aborts the SDK at once; otherwise back first pops the
                // fragment back stack.
                if (1001 != page.checkedIndex) {
                    if (page.getFragmentManager().getBackStackEntryCount() > 0) {
                        page.getFragmentManager().popBackStack();
                    } else {
                        // With an empty back stack, any of these three flags returns to password
                        // verification for the current index; without them the SDK exits with
                        // ABORT.
                        if (page.isQuickToAddCard || page.isFromSignFailed
                                || page.isFromFastPayFailed) {
                            page.openVerifyPwd(page.checkedIndex);
                        } else {
                            PayResultUtils.exitSdk(RenbeNix.SDKResult.ABORT);
                        }
                    }

                } else {
                    PayResultUtils.exitSdk(RenbeNix.SDKResult.ABORT);
                }
                break;
            case 1:
                page.openSettings();
                break;
            default:
                break;
        }
    }
}
