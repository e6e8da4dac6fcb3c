package com.mivaro.mobile.epa.account.myaccount.recharge;

import android.os.Bundle;

import com.mivaro.mobile.epa.ui.base.BaseActivity;

/**
 * 充值结果：承载充值结果页，启动它的Intent的参数交给结果页
 */
public class RechargeResultActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RechargeResultFragment fragment = new RechargeResultFragment();
        fragment.setArguments(getIntent().getExtras());
        initFragment(fragment);
    }
}
