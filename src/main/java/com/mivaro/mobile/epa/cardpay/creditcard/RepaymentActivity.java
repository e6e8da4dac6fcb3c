package com.mivaro.mobile.epa.cardpay.creditcard;

import android.os.Bundle;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.ui.base.BaseAuthenticatedActivity;
import com.mivaro.mobile.epa.utils.ResourceUtils;

/**
 * @Description 还款
 */
public class RepaymentActivity extends BaseAuthenticatedActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RepaymentFragment repaymentFragment = new RepaymentFragment();
        // The intent extras become the fragment's arguments unchanged.
        repaymentFragment.setArguments(getIntent().getExtras());
        initFragment(repaymentFragment);
    }

    @Override
    public void onPause() {
        // The pause is reported under this screen's page name before super.onPause; resume is
        // reported before super.onResume.
        com.mivaro.sastatistics.StatisticsProcessor.onPause(this, ResourceUtils.getString(R.string.repayment_repay_repayment));
        super.onPause();
    }
    @Override
    public void onResume() {
        com.mivaro.sastatistics.StatisticsProcessor.onResume(this);
        super.onResume();
    }
}
