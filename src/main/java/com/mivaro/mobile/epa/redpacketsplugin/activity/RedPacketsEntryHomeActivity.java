package com.mivaro.mobile.epa.redpacketsplugin.activity;

import android.content.Intent;
import android.os.Bundle;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.redpacket.activity.RedPacketsHomeActivity;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epa.ui.base.BaseActivity;

/**
 * Pass-through screen: logs a click statistic chosen by the caller's entrance type, opens
 * RedPacketsHomeActivity, then closes itself.
 */
public class RedPacketsEntryHomeActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra reads as 0, and 0 or any value outside 1 to 3 logs no event.
        if (this.getIntent() != null) {
            int entranceType = this.getIntent().getIntExtra("entranceType", 0);
            if (2 == entranceType) {
                CustomStatisticsProxy.setCustomEvent("click", "clickno", this.getString(R.string.statistics_home_repayment_creditcard));
            } else if (1 == entranceType) {
                CustomStatisticsProxy.setCustomEvent("click", "clickno", this.getString(R.string.statistics_creditcard));
            } else if (3 == entranceType) {
                CustomStatisticsProxy.setCustomEvent("click", "clickno", this.getString(R.string.statistics_all_credit_repay));
            }
        }

        try {
            Intent intent = new Intent(this, RedPacketsHomeActivity.class);
            this.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs even when the launch throws, so this screen never stays open.
        this.finish();
    }
}
