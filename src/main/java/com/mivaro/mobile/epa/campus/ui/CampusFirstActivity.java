package com.mivaro.mobile.epa.campus.ui;

import android.os.Bundle;

import com.mivaro.mobile.epa.ui.base.BaseActivity;

/**
 * 校园充值界面
 */
public class CampusFirstActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CampusFirstChargeFragment fragment = new CampusFirstChargeFragment();
        // Shows the first-charge fragment directly, without the record check that
        // CampusSwitchActivity makes.
        initFragment(fragment, CampusFirstChargeFragment.class.getSimpleName());
    }
}
