package com.mivaro.mobile.epa.account.membercenter.activity;

import android.os.Bundle;

import com.mivaro.mobile.epa.ui.base.BaseActivity;
import com.mivaro.mobile.epa.account.membercenter2.CreditsChartFragment;

/**
 * 我的贡献值：承载贡献值图表页
 */
public class MyCreditsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initFragment(new CreditsChartFragment());
    }
}
