package com.mivaro.mobile.paysdk.pay.qpayfirst;

import android.view.View;

import com.mivaro.mobile.paysdk.kernel.view.CustomDialog2;
import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultUtils;

class AddCardConfirmClickListener implements View.OnClickListener {
    final QuickPaySmsFragment.QuickPayCallback owner;

    AddCardConfirmClickListener(QuickPaySmsFragment.QuickPayCallback callback) {
        this.owner = callback;
    }

    @Override
    public void onClick(View v) {
        // A front cashier always exits with ADD_CARD_SUCCESS. When isQPaySec is set and the
        // password was verified, payModeTips is first stored as the disable reason. Any other
        // cashier exits with FAILURE.
        CustomDialog2.dismissDialog();
        if (owner.fragment.isFrontCashier) {
            if (owner.fragment.isQPaySec && RenbeNix.getInstance().hasVerifyPwd) {
                RenbeNix.getInstance().setDisableReason(RenbeNix.getInstance().payModeTips);
                PayResultUtils.exitSdk(RenbeNix.SDKResult.ADD_CARD_SUCCESS);
            } else {
                PayResultUtils.exitSdk(RenbeNix.SDKResult.ADD_CARD_SUCCESS);
            }
        } else {
            PayResultUtils.exitSdk(RenbeNix.SDKResult.FAILURE);
        }
    }
}
