package com.mivaro.mobile.paysdk.pay.pdp.channel;

import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayTitleBar;

class InstallmentTitleBarListener implements SheetPayTitleBar.TitleBarListener {

    final InstallmentListFragment fragment;

    InstallmentTitleBarListener(InstallmentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTitleAction(int action) {
        // Action 0 pops the fragment back stack, returning to the page beneath. Action 1 ends the
        // pay flow with ABORT. Other values do nothing.
        if (action != 0) {
            if (action == 1) {
                PayResultUtils.finishPay(RenbeNix.SDKResult.ABORT);
            }

        } else {
            fragment.getFragmentManager().popBackStack();
        }
    }
}
