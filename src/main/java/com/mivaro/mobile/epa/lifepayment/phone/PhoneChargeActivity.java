/*
 * Hosts PhoneChargeFragment for mobile phone top-up. It records a click statistic when created and
 * reports page entry and exit to StatisticsProcessor.
 */
package com.mivaro.mobile.epa.lifepayment.phone;

import android.os.Bundle;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.ui.base.BaseAuthenticatedActivity;
import com.mivaro.mobile.epa.ui.view.dialog.ProgressDialogHelper;
import com.mivaro.mobile.epa.utils.statistics.StatisticsUtils;
import com.mivaro.sastatistics.StatisticsProcessor;

/**
 * 类说明:手机充值
 *
 */
public class PhoneChargeActivity extends BaseAuthenticatedActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatisticsUtils.onEvent("clickno", getString(R.string.statistics_phonecharge));
        PhoneChargeFragment phoneChargeFragment = new PhoneChargeFragment();
        initFragment(phoneChargeFragment, "phonechargefragment");

    }

    @Override
    protected void onDestroy() {
        // Closes any progress dialog still shown for this activity before it is torn down.
        ProgressDialogHelper.dismissDialog(this);
        super.onDestroy();
    }

    //进入和退出页面时分别调用相应的方法
    @Override
    public void onPause() {
        StatisticsProcessor.onPause(this, null);
        super.onPause();

    }

    @Override
    public void onResume() {
        // StatisticsProcessor is notified before the superclass resume, matching onPause, where it
        // is notified before the superclass pause.
        StatisticsProcessor.onResume(this);
        super.onResume();

    }

}
