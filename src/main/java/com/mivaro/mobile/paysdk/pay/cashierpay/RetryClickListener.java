package com.mivaro.mobile.paysdk.pay.cashierpay;

import android.view.View;

import com.mivaro.mobile.paysdk.kernel.view.CustomDialog2;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultUtils;

/**
 * 点击“选择其他支付方式”
 */
class RetryClickListener implements View.OnClickListener{
    /**
     * The owner's activity must still be attached when the click arrives, because it is used and
     * then finished.
     */
    final ScapInstallFragment owner;
    final String payModeTips;

    RetryClickListener(ScapInstallFragment owner, String payModeTips) {
        super();
        this.owner = owner;
        this.payModeTips = payModeTips;
    }

    @Override
    public void onClick(View v) {
        CustomDialog2.dismissDialog();
        // Restarts the payment entry with the same checked model and tips, then closes this
        // activity.
        PayResultUtils.startPayEntryNoPwd(owner.getActivity(), owner.getArguments().getInt("checkedModel"), payModeTips);
        owner.getActivity().finish();
    }
}
