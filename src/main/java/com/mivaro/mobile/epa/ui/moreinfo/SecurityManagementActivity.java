package com.mivaro.mobile.epa.ui.moreinfo;

import android.os.Bundle;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.ui.base.BaseActivity;

/**
 * Hosts SettingsFragment under the password-manager title; the title is set after super.onCreate
 * so the base layout exists.
 */
public class SecurityManagementActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeadTitle(R.string.settings_pwd_manager);

        SettingsFragment settingsFragment = new SettingsFragment();
        initFragment(settingsFragment);

    }

}
