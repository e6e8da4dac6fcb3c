package com.mivaro.mobile.epa.cardpay.creditcard;

import android.os.Bundle;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.ui.base.BaseAuthenticatedActivity;
import com.mivaro.mobile.epa.utils.ResourceUtils;

/**
 * @Description 信用卡管理
 */
public class CreditCardManageActivity extends BaseAuthenticatedActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CreditCardManageFragment creditCardManageFragment = new CreditCardManageFragment();
        // The intent extras become the fragment's arguments unchanged.
        creditCardManageFragment.setArguments(getIntent().getExtras());
        initFragment(creditCardManageFragment);
    }

    @Override
    protected void onPause() {
        com.mivaro.sastatistics.StatisticsProcessor.onPause(this, ResourceUtils.getString(R.string.repayment_cardmanage_cardmanagement));
        super.onPause();
    }

    @Override
    protected void onResume() {
        com.mivaro.sastatistics.StatisticsProcessor.onResume(this);
        super.onResume();
    }

    /**
     * 响应返回键
     */
    @Override
    public void onBackPressed() {
        // Back always ends with result code 1 and finishes directly; super.onBackPressed is not
        // called, so callers can tell this exit apart.
        setResult(1);
        finish();
    }

}
