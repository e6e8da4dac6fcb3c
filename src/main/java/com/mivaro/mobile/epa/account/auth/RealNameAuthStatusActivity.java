package com.mivaro.mobile.epa.account.auth;

import android.os.Bundle;

import com.mivaro.mobile.epa.ui.base.BaseActivity;


/**
 * 实名认证状态：承载实名信息页
 */
public class RealNameAuthStatusActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AuthInfoFragment fragment = new AuthInfoFragment();
        fragment.setArguments(getIntent().getExtras());
        initFragment(fragment);
    }
}
