package com.mivaro.mobile.epa.creditcard.view;

import android.text.TextUtils;
import android.view.View;

import com.mivaro.mobile.epa.creditcard.config.DecimalInputWatcher;

class RepayAmountWatcher extends DecimalInputWatcher {
    final RepayAppointFragment fragment;

    RepayAmountWatcher(RepayAppointFragment repayappointfragment, int i) {
        super(i);
        fragment = repayappointfragment;
    }

    @Override
    public void onTextValidated(String s, boolean flag, boolean flag2, boolean flag3) {
        fragment.amountTipView.setVisibility(TextUtils.isEmpty(s) ? View.GONE : 0);
        fragment.repayInfo.repayAmount = s;
        RepayAppointFragment.updateConfirmButton(fragment);
    }
}
