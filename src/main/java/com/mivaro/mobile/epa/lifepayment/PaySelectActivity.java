/*
 * Hosts PaySelectFragment for choosing a payment channel or business type, giving it the launching
 * intent's extras as arguments under the tag paySelect.
 */
package com.mivaro.mobile.epa.lifepayment;

import android.os.Bundle;

import com.mivaro.mobile.epa.lifepayment.model.LifePaymentModel;
import com.mivaro.mobile.epa.ui.base.BaseAuthenticatedActivity;

/**
 * 类说明:业务缴费通道或业务类型选择
 *
 */
public class PaySelectActivity extends BaseAuthenticatedActivity {
    private LifePaymentModel model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        model = new LifePaymentModel();
        // May be null when the intent carries no extras; the fragment then gets null arguments.
        Bundle bundle = getIntent().getExtras();
        PaySelectFragment paySelectFragment = new PaySelectFragment();
        paySelectFragment.setArguments(bundle);
        initFragment(paySelectFragment, "paySelect");
    }

}
