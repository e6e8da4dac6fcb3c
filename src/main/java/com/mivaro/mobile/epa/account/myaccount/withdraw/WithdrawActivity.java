package com.mivaro.mobile.epa.account.myaccount.withdraw;

import android.os.Bundle;

import com.mivaro.mobile.epa.ui.base.BaseActivity;

/**
 * 提现：承载提现页，启动它的Intent的参数交给提现页
 */
public class WithdrawActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WithdrawFragment fragment = new WithdrawFragment();
        fragment.setArguments(getIntent().getExtras());
        initFragment(fragment);
    }
}
