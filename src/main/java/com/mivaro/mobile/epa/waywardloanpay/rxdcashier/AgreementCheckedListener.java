package com.mivaro.mobile.epa.waywardloanpay.rxdcashier;

import android.widget.CompoundButton;

class AgreementCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final WayWardLoanCapitalFragment fragment;

    AgreementCheckedListener(WayWardLoanCapitalFragment capitalFragment){
        this.fragment = capitalFragment;

    }

    @Override
    public void onCheckedChanged(CompoundButton l, boolean checked) {
        // Confirm stays enabled only while the agreement box is checked.
        fragment.confirmButton.setEnabled(checked);
    }
}
