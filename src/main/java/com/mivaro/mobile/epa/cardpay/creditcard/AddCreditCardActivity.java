package com.mivaro.mobile.epa.cardpay.creditcard;

import android.os.Bundle;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.ui.base.BaseAuthenticatedActivity;
import com.mivaro.mobile.epa.utils.ResourceUtils;

/**
 * Description 新增支付卡
 */
public class AddCreditCardActivity extends BaseAuthenticatedActivity {

    /**
     * Extras from the starting intent are handed to the fragment unchanged, so it reads the same
     * keys the caller set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AddCreditCardFragment addCreditCardFragment = new AddCreditCardFragment();
        addCreditCardFragment.setArguments(getIntent().getExtras());
        initFragment(addCreditCardFragment);
    }

    @Override
    public void onPause() {
        // The pause is reported to statistics under this screen's page name before super.onPause
        // runs.
        com.mivaro.sastatistics.StatisticsProcessor.onPause(this, ResourceUtils.getString(R.string.repayment_addCard_confirmInfo));
        super.onPause();
    }

    @Override
    public void onResume() {
        com.mivaro.sastatistics.StatisticsProcessor.onResume(this);
        super.onResume();
    }
}
