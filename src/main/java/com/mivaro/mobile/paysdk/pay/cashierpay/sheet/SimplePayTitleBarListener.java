package com.mivaro.mobile.paysdk.pay.cashierpay.sheet;

import android.text.TextUtils;

import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayTitleBar;

class SimplePayTitleBarListener implements SheetPayTitleBar.TitleBarListener {

    final SimplePayFragment owner;

    SimplePayTitleBarListener(SimplePayFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onTitleAction(int action) {
        // Action 0 clears any set kernel channel and then pops back. Action 1 (forgot password)
        // starts the password reset through SimplePayFragment. Other codes do nothing.
        switch(action) {
            case 0:
                if (!TextUtils.isEmpty(PayKernelApplication.getChannel())) {
                    PayKernelApplication.setChannel((String)null);
                }

                this.owner.getFragmentManager().popBackStack();
                break;
            case 1:
                SimplePayFragment.forgetPassword(this.owner);
        }

    }
}
