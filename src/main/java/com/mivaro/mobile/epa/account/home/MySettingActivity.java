package com.mivaro.mobile.epa.account.home;

import android.os.Bundle;

import com.mivaro.mobile.epa.ui.base.BaseActivity;


/**
 * 我的设置：承载账户设置页
 */
public class MySettingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initFragment(new AccountSettingFragment());
    }
}
