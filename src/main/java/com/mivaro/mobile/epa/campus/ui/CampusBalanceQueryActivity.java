package com.mivaro.mobile.epa.campus.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.ui.base.BaseActivity;

/**
 * 校园余额查询界面
 */
public class CampusBalanceQueryActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeadTitle(R.string.camp_demand_title);

        Fragment fragment = new CampusQueryFragment();
        // This screen only sets the title and hosts CampusQueryFragment, tagged with its simple
        // class name.
        addFragment(fragment, CampusQueryFragment.class.getSimpleName(), false);
    }
}
