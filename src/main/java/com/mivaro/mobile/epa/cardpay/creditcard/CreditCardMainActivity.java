package com.mivaro.mobile.epa.cardpay.creditcard;

import android.os.Bundle;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.ui.base.BaseAuthenticatedActivity;
import com.mivaro.mobile.epa.utils.statistics.StatisticsUtils;

/**
 * 信用卡主界面
 */
public class CreditCardMainActivity extends BaseAuthenticatedActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A click event is recorded on every onCreate, so recreating the activity records it
        // again.
        StatisticsUtils.recordEvent("clickno",getString(R.string.statistics_creditcard));
        initFragment(new CreditCardMainFragment());
    }
}
