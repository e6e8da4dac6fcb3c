package com.mivaro.mobile.epa.account.myaccount;

import android.os.Bundle;

import com.mivaro.mobile.epa.ui.base.BaseActivity;


/**
 * 账户余额：承载余额页，提现授权完成后也在这里换回余额页
 */
public class MyAccountMainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyAccountMainFragment fragment = new MyAccountMainFragment();
        fragment.setArguments(getIntent().getExtras());
        initFragment(fragment);
    }
}
