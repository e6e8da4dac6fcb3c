package com.mivaro.mobile.epa.campus.ui;

import android.os.Bundle;

import com.mivaro.mobile.epa.ui.base.BaseActivity;

/**
 * 校园充值自己余额查询界面
 */
public class CampusSecondActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CampusSecondFragment fragment = new CampusSecondFragment();
        // Unlike the path in CampusSwitchActivity, no transVal arguments are given here.
        initFragment(fragment, CampusSecondFragment.class.getSimpleName());
    }
}
