package com.mivaro.mobile.paysdk.pay.qpayfirst;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.mivaro.mobile.paysdk.pay.common.BaseActivity;

/**
 * The banks that quick pay supports, opened from the add-card page: hosts BankListFragment with
 * the add-card page's arguments (cashierBean among them).
 */
public class BankListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fragment fragment = new BankListFragment();
        fragment.setArguments(getIntent().getExtras());
        initFragment(fragment, "BankListFragment");
    }
}
