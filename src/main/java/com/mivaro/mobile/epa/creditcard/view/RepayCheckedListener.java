package com.mivaro.mobile.epa.creditcard.view;

import android.widget.CompoundButton;

class RepayCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final RepayAppointFragment fragment;

    RepayCheckedListener(RepayAppointFragment repayappointfragment) {
        fragment = repayappointfragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
        RepayAppointFragment.updateConfirmButton(fragment);
    }
}
