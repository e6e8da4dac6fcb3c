package com.mivaro.mobile.paysdk.pay.sdklogin.view;

import android.view.View;

/**
 * 点击事件
 */
class PwdTabClickListener implements View.OnClickListener {
    final LoginTabFragment loginTabFragment;

    PwdTabClickListener(LoginTabFragment loginTabFragment) {
        this.loginTabFragment = loginTabFragment;
    }

    @Override
    public void onClick(View v) {
        // Same order as the SMS tab but with false, which shows child fragment 1.
        this.loginTabFragment.setTabSelected(false);
        this.loginTabFragment.showChildFragment();
    }
}
