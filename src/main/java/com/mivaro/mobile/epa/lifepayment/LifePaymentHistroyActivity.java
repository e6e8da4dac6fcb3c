package com.mivaro.mobile.epa.lifepayment;

import android.os.Bundle;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.lifepaycost.util.LifePaymentNavigator;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epa.ui.base.BaseActivity;

/**
 * Description:缴费历史页面
 */
public class LifePaymentHistroyActivity extends BaseActivity {

    /**
     * This activity only hands off to the history screen. It finishes straight away whether or not
     * navigation threw.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            LifePaymentNavigator.getInstance().gotoHistory(this);
        }catch (Exception e){
            e.printStackTrace();
        }
        finish();
    }

    @Override
    protected void statisticsProcessor() {
        CustomStatisticsProxy.setCustomDataEPA("tag_home_click", "生活缴费");

        if (getIntent() != null) {
            int type = getIntent().getIntExtra("entranceType", 0);
            if (2 == type) {
                CustomStatisticsProxy.setCustomEvent("click",
                        "clickno", getString(R.string.statistics_home_lifePayment));
            } else if (1 == type) {
                CustomStatisticsProxy.setCustomEvent("click",
                        "clickno", getString(R.string.statistics_lifepayment));
            } else if (3 == type) {
                CustomStatisticsProxy.setCustomEvent("click",
                        "clickno", getString(R.string.statistics_all_life_pay));
            }
        }

    }
}
