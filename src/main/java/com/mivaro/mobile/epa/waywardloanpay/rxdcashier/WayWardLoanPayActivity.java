package com.mivaro.mobile.epa.waywardloanpay.rxdcashier;

import android.os.Bundle;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epa.ui.base.BaseActivity;

/**
 * Cashier host that logs one event on entry and another on back press.
 */
public class WayWardLoanPayActivity extends BaseActivity {

    @Override
    public void onBackPressed(){
        super.onBackPressed();
        // This is logged after super.onBackPressed(), so it still fires once the activity has
        // begun finishing.
        CustomStatisticsProxy.setCustomEvent("click", "clickno", getString(R.string.statistics_waywardloanpay_back));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeadTitle("乐享支付收银台");
        initFragment(new WayWardLoanCapitalFragment());
        CustomStatisticsProxy.setCustomEvent("click", "clickno", getString(R.string.statistics_waywardloanpay_enter));
    }

}
