package com.mivaro.mobile.paysdk.pay.cashierpay;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.mivaro.mobile.paysdk.pay.common.BaseActivity;

/**
 *
 * 支付确认页面
 *
 */
public class FastPaySmsCheckActivity extends BaseActivity {

    /**
     * Comes from the intent on a first start and from the saved state after recreation.
     */
    private Bundle args;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState == null) {
            args = getIntent().getExtras();
        } else {
            args = savedInstanceState;
        }

        Fragment tabPayFragment = new FastPaySmsFragment();
        tabPayFragment.setArguments(args);
        initFragment(tabPayFragment);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Only these three keys survive recreation, and any other extras are lost. Nothing is
        // saved when args is null.
        if (args != null) {
            outState.putString("singleClickPaySerialNo", args.getString("singleClickPaySerialNo"));
            outState.putString("url", args.getString("url"));
            outState.putParcelable("fastPaymentSms", args.getParcelable("fastPaymentSms"));
        }
    }

}
