package com.mivaro.mobile.epa.account.membercenter.activity;

import android.os.Bundle;

import com.mivaro.mobile.epa.ui.base.BaseActivity;
import com.mivaro.mobile.epa.account.membercenter2.MemberCenterHomeFragment;

/**
 * 会员中心首页
 */
public class MemberCenterHomeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initFragment(new MemberCenterHomeFragment());
    }
}
