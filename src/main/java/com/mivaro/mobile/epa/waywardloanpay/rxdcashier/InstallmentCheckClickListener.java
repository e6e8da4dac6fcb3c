package com.mivaro.mobile.epa.waywardloanpay.rxdcashier;

import android.view.View;

class InstallmentCheckClickListener implements View.OnClickListener{
    final WayWardLoanCapitalFragment fragment;

    InstallmentCheckClickListener(WayWardLoanCapitalFragment capitalFragment){
        fragment = capitalFragment;
    }

    @Override
    public void onClick(View v) {
        String abateType = fragment.rxdInfo.getRepayPlans().get(fragment.installmentAdapter.getSelected()).getAbateType();
        // Only abate type "2" opens the coupon dialog, and other values do nothing. A null type
        // throws NullPointerException.
        switch (abateType) {
            case "0":
                break;
            case "1":
                break;
            case "2":
                fragment.showCouponDialog();
                break;
        }
    }
}
