package com.mivaro.mobile.epa.waywardloanpay.rxdcashier;

import android.view.View;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;

class RepayPlanClickListener implements View.OnClickListener{
    final WayWardLoanCapitalFragment fragment;

    RepayPlanClickListener(WayWardLoanCapitalFragment capitalFragment){
        fragment = capitalFragment;
    }

    @Override
    public void onClick(View v) {
        // The tap is logged before the repayment plan detail page opens.
        CustomStatisticsProxy.setCustomEvent("click", "clickno", fragment.getString(R.string.statistics_waywardloanpay_repay_plan));
        fragment.showRepayPlanDialog();
    }
}
