package com.mivaro.mobile.epa.mobilerecharge.activity;

import com.mivaro.mobile.epa.accountmodule.accountdagger.AccountAutoLoginListener;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;

/**
 * After the log-on that an expired session (5015) asked for, the cashier order is placed again.
 */
class LoginActionForPayListener2 implements AccountAutoLoginListener {
    private final FastPayActivity2 host;

    LoginActionForPayListener2(FastPayActivity2 host) {
        this.host = host;
    }

    @Override
    public void autoLoginCallBack(boolean isLoginSuccess) {
        if (isLoginSuccess && !ActivityLifeCycleUtil.isActivityDestory(host.activity) && host.queryResult != null) {
            host.submitOrder(host.selectedFace, "0", host.queryResult.getIspType(), host.queryResult.getProvinceId());
        }
    }
}
