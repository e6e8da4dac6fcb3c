package com.mivaro.mobile.paysdk.pay.cashierpay.loanpay;

import android.view.View;

import com.mivaro.mobile.paysdk.kernel.view.ProgressDialogHelper;

/**
 * Attached to the pay button of CreditPayFragment.
 */
class ForgetPwdClickListener implements View.OnClickListener {
    final CreditPayFragment fragment;

    ForgetPwdClickListener(CreditPayFragment frag) {
        fragment = frag;
    }


    @Override
    public void onClick(View v) {
        // UnfreezeCallback closes this progress dialog once the unfreeze request answers.
        ProgressDialogHelper.getInstance().show(fragment.getActivity(), "");
        fragment.requestUnfreezeInfo(fragment.new UnfreezeCallback());
    }

}
