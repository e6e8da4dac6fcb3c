package com.mivaro.mobile.paysdk.pay.sdklogin.view;

import android.view.View;

/**
 * 点击事件
 */

class SmsTabClickListener implements View.OnClickListener {
    final LoginTabFragment loginTabFragment;

    SmsTabClickListener(LoginTabFragment loginTabFragment) {
        this.loginTabFragment = loginTabFragment;
    }

    @Override
    public void onClick(View v) {
        // The flag must be set before showChildFragment, which reads it to pick the page.
        this.loginTabFragment.setTabSelected(true);
        this.loginTabFragment.showChildFragment();
    }
}
