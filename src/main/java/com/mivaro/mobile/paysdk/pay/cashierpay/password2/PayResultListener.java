/*
 * Status callback used by CashierPageController that acts only on SUCCESS. On success it notifies
 * the controller's activity: a NewPayEntryActivity is told the phone password was opened, and any
 * other host resets its simple password.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.password2;

import com.mivaro.mobile.paysdk.kernel.channel.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.utils.StatusCallback;
import com.mivaro.mobile.paysdk.pay.cashierpay.newActivity.DirectPayEnteryActivity;
import com.mivaro.mobile.paysdk.pay.cashierpay.newActivity.NewPayEntryActivity;

/**
 * 支付结果策略
 */
class PayResultListener implements StatusCallback {

    final CashierPageController owner;

    PayResultListener(CashierPageController owner) {
        this.owner = owner;
    }

    @Override
    public void onStatus(KernelConfig.PayResult result) {
        // 只处理成功的结果, 其余状态忽略
        switch (result) {
            // 成功
            case SUCCESS:
                // Any activity that is not a NewPayEntryActivity is cast to
                // DirectPayEnteryActivity. The controller's activity must therefore be one of
                // these two types, or the cast throws ClassCastException.
                if (owner.activity instanceof NewPayEntryActivity) {
                    // 收银台入口
                    ((NewPayEntryActivity) owner.activity).onPhonePwdOpened();
                } else {
                    // 收银台直接支付入口
                    ((DirectPayEnteryActivity) owner.activity).resetSimplePass();
                }
                break;
        }
    }

}
