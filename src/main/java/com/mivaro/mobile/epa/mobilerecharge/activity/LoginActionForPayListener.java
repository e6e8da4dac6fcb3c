package com.mivaro.mobile.epa.mobilerecharge.activity;

import com.mivaro.mobile.epa.accountmodule.accountdagger.AccountAutoLoginListener;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;

/**
 * After the log-on that an expired session (5015) asked for, one-key pay starts again from its query.
 */
class LoginActionForPayListener implements AccountAutoLoginListener {
    private final FastPayActivity2 host;

    LoginActionForPayListener(FastPayActivity2 host) {
        this.host = host;
    }

    @Override
    public void autoLoginCallBack(boolean isLoginSuccess) {
        if (isLoginSuccess && !ActivityLifeCycleUtil.isActivityDestory(host.activity) && host.queryResult != null) {
            host.startPay("01", host.selectedFace);
        }
    }
}
