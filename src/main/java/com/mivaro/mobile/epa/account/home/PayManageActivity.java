package com.mivaro.mobile.epa.account.home;

import android.os.Bundle;

import com.mivaro.mobile.epa.ui.base.BaseActivity;


/**
 * 支付管理：承载支付设置页
 */
public class PayManageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initFragment(new PaySettingFragment());
    }
}
