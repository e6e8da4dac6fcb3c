package com.mivaro.mobile.epa.creditcard.view;

import android.widget.CompoundButton;

class AutoRepayCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final CreditCardRepaymentFragment fragment;

    AutoRepayCheckedListener(CreditCardRepaymentFragment cardrepaymentfragment) {
        fragment = cardrepaymentfragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
        CreditCardRepaymentFragment.updateConfirmButton(fragment, false);
    }
}
